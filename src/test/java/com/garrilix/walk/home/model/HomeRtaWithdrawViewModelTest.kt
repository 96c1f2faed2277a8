package com.garrilix.walk.home.model

import backend.BackendRule
import backend.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeRtaWithdrawViewModelTest {
    @get:Rule
    val server = BackendRule()

    @Test
    fun theRtaTargetIsPaidOnceThenRefused() {
        server.backend.rtaMoney = "1.00"
        val vm = HomeRtaWithdrawViewModel()
        val answers = mutableListOf<String?>()
        vm.targetWithdrawResult.observeForever { answers += it?.money }
        vm.requestTargetWithdrawResult()
        waitFor { answers.size == 1 }
        vm.requestTargetWithdrawResult()
        waitFor { answers.size == 2 }
        assertEquals("1.00", answers[0])
        assertNull(answers[1])
    }
}
