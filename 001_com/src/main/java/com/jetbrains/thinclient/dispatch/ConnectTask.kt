/*
 * Runs one connection attempt for a client slot: it takes the guard stored at the given index and
 * connects with that guard and the key.
 */
package com.jetbrains.thinclient.dispatch

import com.intellij.ide.a.i.a.v.p
import com.intellij.ide.a.r
import com.jetbrains.thinclient.session.CancelGuard
import kotlinx.coroutines.CoroutineScope

internal class ConnectTask(private val client: Client, private val index: Int, private val key: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        p.v()
        val guard: CancelGuard = client.guardAt(this.index)
        val key = this.key
        // The callback releases the same index the guard was read from, so connect can free that
        // slot.
        Client.connect(client, guard, key) { client.releaseAt(index) }
        // Replace the guard table when r.v() is non-zero
        if (r.v() != 0) {
            p.v(arrayOfNulls<r>(4))
        }
    }
}
