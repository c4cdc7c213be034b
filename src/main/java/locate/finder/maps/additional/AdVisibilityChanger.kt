/*
 * A one-method callback that screens call on their host; the implementer decides what the call
 * does.
 */
package locate.finder.maps.additional

/** The host activity's answer to the subscription offer: MainActivity launches the billing flow. */
interface AdVisibilityChanger {
    fun changeAdVisibility()
}
