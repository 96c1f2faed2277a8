/*
 * Runs an SMS check of a phone number. One button asks the server to text a code, and another
 * sends the number and code back. On success it posts a UserVerityEvent on the default EventBus
 * and closes the screen. Both EditText contents are read at click time, so each tap sends whatever
 * is typed then. A failure only shows a toast and leaves the screen open for another try.
 */
package com.garrilix.walk.auth.activity

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.network.NetworkRequest
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import org.greenrobot.eventbus.EventBus
import unnamed.RequestCallback

/** Checks the user's phone number by an SMS code, then tells the flow at the "position" extra that it passed. */
class MessageAuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_auth)
        val phone = findViewById<EditText>(R.id.etPhone)
        val code = findViewById<EditText>(R.id.etCode)
        findViewById<android.view.View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.tvSendCode).setOnClickListener {
            // Nothing checks the number before sending, so an empty field goes out as an empty
            // string; the first handler toasts that the code was sent and the second toasts the
            // text it receives.
            NetworkRequest.with(this).requestSmsCode(phone.text.toString(),
                RequestCallback({ ToastUtils.showToast("验证码已发送") }, { ToastUtils.showToast(it) }))
        }
        findViewById<android.view.View>(R.id.tvVerify).setOnClickListener {
            NetworkRequest.with(this).requestSmsVerify(phone.text.toString(), code.text.toString(), RequestCallback({
                // The event carries the launching intent's "position" string, so a listener can
                // tell which flow asked; an absent extra gives null. The event is posted before
                // finish() runs.
                EventBus.getDefault().post(UserVerityEvent(intent.getStringExtra("position")))
                finish()
            }, { ToastUtils.showToast(it) }))
        }
    }
}
