/*
 * Declares a listener interface with empty default callbacks, plus a_2, which relays each callback
 * to one listener by posting it to a handler. Each public method of a_2 captures its arguments, or
 * the current time, on the caller's thread. It then posts a task that reaches the listener either
 * through a lambda or through a private forwarder. Some tasks are built from runnables in other
 * classes given (this, id, argument). Those calls land in the companion's static methods, which
 * exist only to reach the private forwarders. With no listener there is no handler, so nothing is
 * posted.
 */
package com.applovin.exoplayer2.m

import android.os.Handler
import android.os.SystemClock
import com.applovin.exoplayer2.b.`g$a$$ExternalSyntheticLambda10`
import com.applovin.exoplayer2.b.`g$a$$ExternalSyntheticLambda4`
import com.applovin.exoplayer2.b.`g$a$$ExternalSyntheticLambda6`
import com.applovin.exoplayer2.b.`g$a$$ExternalSyntheticLambda8`
import com.applovin.exoplayer2.l.ai
import com.applovin.exoplayer2.v

/**
 * Every method has an empty body, so an implementer overrides only the callbacks it needs.
 */
interface n {

    fun a(value: Int, time: Long) {}

    /**
     * This is still called, right before a(v, h), so listeners overriding either form receive the
     * event.
     */
    @java.lang.Deprecated
    fun a_(v: v?) {}

    fun b(e: com.applovin.exoplayer2.c.e?) {}

    /**
     * The overloads a(Int, Long) and a(Long, Int) differ only in parameter order, and swapping the
     * argument types selects the other callback.
     */
    fun a(time: Long, value: Int) {}

    fun a(e: com.applovin.exoplayer2.c.e?) {}

    fun a(o: o?) {}

    fun a(v: v?, h: com.applovin.exoplayer2.c.h?) {}

    fun a(exception: Exception?) {}

    fun a(output: Any?, timeMs: Long) {}

    fun a(text: String?) {}

    fun a(text: String?, firstTime: Long, secondTime: Long) {}

    // Forwards the callbacks to the listener on the handler's thread.
    class a_2(handler: Handler?, listener: n?) {
        /**
         * This is non-null only when a listener was given, and every public method checks it
         * before posting.
         */
        private val a: Handler? = if (listener != null) com.applovin.exoplayer2.l.a_2.b(handler) else null
        private val b: n? = listener

        /**
         * Here e.a() runs on the handler thread before the listener's b(e).
         */
        private fun c(e: com.applovin.exoplayer2.c.e) {
            e.a()
            ai.a<n>(b).b(e)
        }

        private fun d(e: com.applovin.exoplayer2.c.e?) {
            ai.a<n>(b).a(e)
        }

        fun a(e: com.applovin.exoplayer2.c.e?) {
            a?.post(`g$a$$ExternalSyntheticLambda8`(this, 1, e))
        }

        fun a(text: String?, firstTime: Long, secondTime: Long) {
            a?.post { ai.a<n>(b).a(text, firstTime, secondTime) }
        }

        private fun b(value: Int, time: Long) {
            ai.a<n>(b).a(value, time)
        }

        fun a(v: v?, h: com.applovin.exoplayer2.c.h?) {
            a?.post {
                ai.a<n>(b).a_(v)
                ai.a<n>(b).a(v, h)
            }
        }

        private fun b(time: Long, value: Int) {
            ai.a<n>(b).a(time, value)
        }

        fun a(value: Int, time: Long) {
            a?.post { b(value, time) }
        }

        private fun b(o: o?) {
            ai.a<n>(b).a(o)
        }

        private fun b(text: String?) {
            ai.a<n>(b).a(text)
        }

        fun a(time: Long, value: Int) {
            a?.post { b(time, value) }
        }

        /**
         * Here e.a() runs on the caller's thread and before the null check, so it happens even
         * when no handler exists and nothing is posted.
         */
        fun b(e: com.applovin.exoplayer2.c.e) {
            e.a()
            a?.post(`g$a$$ExternalSyntheticLambda10`(this, 1, e))
        }

        fun a(o: o?) {
            a?.post(`g$a$$ExternalSyntheticLambda4`(this, 1, o))
        }

        private fun b(exception: Exception?) {
            ai.a<n>(b).a(exception)
        }

        /**
         * The time is read when this is called, so the listener receives when the output was
         * reported, not when the task ran. Without a handler the clock is not read at all.
         */
        fun a(output: Any?) {
            if (a != null) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                a.post { ai.a<n>(b).a(output, elapsedRealtime) }
            }
        }

        fun a(text: String?) {
            a?.post(`g$a$$ExternalSyntheticLambda6`(this, 1, text))
        }

        fun a(exception: Exception?) {
            // Id 0 makes that runnable call the first companion method, which reaches the private
            // b(exception) below.
            a?.post(`n$a$$ExternalSyntheticLambda3`(this, 0, exception))
        }

        /**
         * Each method here calls one private forwarder of the given dispatcher, so runnables built
         * outside this class can reach it.
         */
        companion object {
            @JvmStatic
            fun `$r8$lambda$1H3HgAEnFuQl4uzx5qfYy7XjZsM`(dispatcher: a_2, exception: Exception?) {
                dispatcher.b(exception)
            }

            @JvmStatic
            fun `$r8$lambda$JzYRRbXlz7KbgQgaU6QXpb2vzrc`(dispatcher: a_2, e: com.applovin.exoplayer2.c.e) {
                dispatcher.c(e)
            }

            @JvmStatic
            fun `$r8$lambda$LZy3uunMFhpaGDOzAfgUOxB3VGE`(dispatcher: a_2, e: com.applovin.exoplayer2.c.e?) {
                dispatcher.d(e)
            }

            @JvmStatic
            fun `$r8$lambda$Q99S3DUuF_XYHe_u0ZZ8FxrXyzA`(dispatcher: a_2, text: String?) {
                dispatcher.b(text)
            }

            @JvmStatic
            fun `$r8$lambda$Tkf2zkRT4TjTA79DJdRxY9LZvuI`(dispatcher: a_2, o: o?) {
                dispatcher.b(o)
            }
        }
    }
}
