package tmpcheck

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SanityTest {
    @Test
    fun materialInflates() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        a.setTheme(com.elrodex.photo.frame.pic.editor.R.style.AppTheme)
        val b = MaterialButton(a)
        a.setContentView(b)
        assertNotNull(b.background)
    }
}
