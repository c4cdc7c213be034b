// Stand-in for Google Mobile Ads' two callback bases that the app's code extends as one class: the full-screen
// content callback (r dismissed, t failed to show, w shown) and the query info generation callback (x failed,
// C generated).
package android.support.v4.media

abstract class a_2 {
    open fun r() {}
    open fun t(adError: k6.a_2) {}
    open fun w() {}
    open fun x(errorMessage: String) {}
    open fun C(info: z6.a_2) {}
}
