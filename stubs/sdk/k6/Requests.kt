// Stand-in for Google Mobile Ads' ad request, errors and ad formats, under the names the app's code calls:
// e_2 the request (built from its builder e_2.a_2), a_2 an error, j_2 a load error (message b), b_2 the format.
package k6

class e_2(builder: e_2.a_2) {
    class a_2
}

open class a_2(val a: Int, val b: String, val c: String)

class j_2(code: Int, message: String, domain: String) : a_2(code, message, domain)

enum class b_2 { INTERSTITIAL, REWARDED }
