// Stand-in for the host API (fleet): marks a coroutine whose RPC calls carry no causality clock.
package fleet.util

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

object WithoutCausalityContextElement : AbstractCoroutineContextElement(WithoutCausalityContextElement), CoroutineContext.Key<WithoutCausalityContextElement>
