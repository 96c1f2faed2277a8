/*
 * Hosts the wallet fragment as the whole screen and hands it the launching intent's extras as its
 * arguments, so the fragment reads the same keys the caller put.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment
import com.garrilix.mvvm.ui.setContentFragment

/** The cash machine's withdraw screen: the user's wallet. */
class AtmWithDrawActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentFragment(savedInstanceState) { UserWalletFragment().apply { arguments = intent.extras } }
    }
}
