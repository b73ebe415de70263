/*
 * Callable wrapper that runs the fragment's executeNext each time it is invoked.
 */
package com.garrolor.lagerbase.ui.online.order

internal class SelectPickingFragmentInitFieldsEnterClosure1x1(
	private val fragment: SelectPickingFragment,
) : Function0<Unit> {
	override fun invoke() {
		fragment.executeNext()
	}
}
