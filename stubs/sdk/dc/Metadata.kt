// Stand-in for the Unity Ads SCAR adapter's ad metadata (c_2: placement a, ad unit b) and load listener (b_2).
package dc

class c_2(@JvmField val a: String, @JvmField val b: String)

fun interface b_2 {
    fun onAdLoaded()
}
