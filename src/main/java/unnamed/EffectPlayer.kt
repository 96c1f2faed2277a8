package unnamed

import android.content.Context
import android.media.AudioManager
import me.hgj.jetpackmvvm.base.Ktx

/** The quiz's sound effects, played through the system's effect sounds; silent while released. */
object EffectPlayer {
    private var released = false

    private fun play(effect: Int) {
        // While released, calls are dropped, not queued.
        if (released) return
        (Ktx.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(effect)
    }

    fun playClick() = play(AudioManager.FX_KEY_CLICK)

    fun playLuckyPack() = play(AudioManager.FX_KEYPRESS_RETURN)

    fun resume() {
        released = false
    }

    /**
     * Nothing is freed; release only silences effects until resume.
     */
    fun release() {
        released = true
    }
}
