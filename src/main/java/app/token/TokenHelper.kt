/*
 * A singleton whose shared mutable fields are read by buildTokenPayload at call time to produce a
 * Base64-encoded JSON string; getNeighbors separately supplies direct-supertype edges for a DFS
 * over class descriptors. Set token, or appContext for the fallback, before building, since
 * nothing is captured earlier.
 */
package app.token

import android.content.Context
import android.util.Base64

import com.google.android.gms.stats.zzd
import com.pgl.ssdk.ces.a_2

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.utils.DFS

import org.json.JSONObject

public object TokenHelper : zzd, DFS.Neighbors<ClassDescriptor> {
    public var appContext: Context? = null
    public var code: Int = 504
    /**
     * Starts empty rather than null, so payloads take the fallback branch until a non-empty token
     * is assigned.
     */
    public var token: String? = ""
    public var sessionId: String? = null
        public set

    // Neighbors are the class descriptors of the direct supertypes.
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val supertypes: Collection<KotlinType> = current.getTypeConstructor().getSupertypes()
        val neighbors: Sequence<ClassDescriptor> =
            supertypes.asSequence().mapNotNull { it.constructor.declarationDescriptor as? ClassDescriptor }
        return neighbors.asIterable()
    }

    // Base64 (no wrap) JSON payload; falls back to the SDK token when none is set.
    @JvmStatic
    public fun buildTokenPayload(): String {
        var result: String = ""

        try {
            val payload: JSONObject = JSONObject()
            payload.put("os", "Android")
            payload.put("version", "1.0.0")
            // Null and empty both count as unset; with token "" the a_2.meta branch runs, passing
            // appContext as stored, which may be null.
            if (this.token != null && this.token!!.length > 0) {
                payload.put("token_id", this.token)
            } else {
                try {
                    val context: Context? = this.appContext
                    payload.put("token_id", a_2.meta(303, context, null))
                } catch (e: Throwable) {
                    // A failed lookup still yields a full payload, only with an empty token_id.
                    payload.put("token_id", "")
                }
            }

            payload.put("code", this.code)
            result = Base64.encodeToString(payload.toString().toByteArray(), Base64.NO_WRAP)
        } catch (e: Throwable) {
            // Any failure while building or encoding returns "", so callers can only detect errors
            // by that empty result.
            result = ""
        }

        return result
    }
}
