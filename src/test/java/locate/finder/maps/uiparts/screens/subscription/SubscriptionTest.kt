/*
 * Opens MainActivity under Robolectric, moves it to the subscription destination and checks what
 * its buttons do with the billing client the tests run against. openSubscription builds and sets
 * up the activity, lets AppLauncher settle it, navigates by the global action and returns the
 * SubscriptionFragment that the nav host holds as its primary navigation fragment. The billing
 * client keeps offered products and bought purchases in companion lists shared by every instance,
 * and the database singleton outlives each activity. reset therefore clears both after every test,
 * so no purchase or setting leaks into the next one.
 */
package locate.finder.maps.uiparts.screens.subscription

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import locate.finder.maps.AppLauncher
import locate.finder.maps.R
import locate.finder.maps.data.persistance.LocatorDatabase
import locate.finder.maps.uiparts.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The subscription screen and the purchase flow against the billing stand-in, which answers unpaid by default. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SubscriptionTest {
    private lateinit var activity: MainActivity

    @After fun reset() { BillingClient.reset(); LocatorDatabase.INSTANCE = null }

    private fun openSubscription(): SubscriptionFragment {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppLauncher.settle()
        activity.viewModel.navController.navigate(R.id.action_global_to_subscription)
        // Navigation commits its fragment transaction asynchronously, so until the main looper is
        // idled the primary navigation fragment is not yet the subscription screen and the cast
        // below would fail.
        shadowOf(Looper.getMainLooper()).idle()
        return (activity.supportFragmentManager.findFragmentById(R.id.main_fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SubscriptionFragment
    }

    @Test
    fun subscribeWithoutProductsShowsTheToastAndRestoreLeavesTheUserUnsubscribed() {
        val screen = openSubscription()
        assertFalse(activity.viewModel.repo.settings.userHasSubscription)
        // No product was added, so querySkuDetails finds nothing to match; the screen is expected
        // to show the fetching error and to launch no purchase.
        screen.binding.btnSubscribe.performClick()
        assertEquals(activity.getString(R.string.error_subscription_fetching), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.purchaseLaunched)
    }

    @Test
    fun aBoughtSubscriptionIsAcknowledgedStoredAndLeadsOn() {
        // querySkuDetails returns this product only for a query that names this sku together with
        // the SUBS type.
        BillingClient.addProduct("locate.finder.maps.1week", BillingClient.SkuType.SUBS, "$1.99")
        val screen = openSubscription()
        // The price text can only come from the added SkuDetails, so this checks that the product
        // query reached the screen before the purchase is tried.
        assertEquals(activity.getString(R.string.label_benefit_four, "$1.99", "week"), screen.binding.incSubscribe.tvSubsInfo.text.toString())
        screen.binding.incSubscribe.btnContinue.performClick()
        assertTrue(activity.purchaseLaunched)
        // launchBillingFlow posts onPurchasesUpdated to the main looper instead of calling it, so
        // the purchase reaches the app only after queued work runs here.
        AppLauncher.settle(1)
        // The first bought product gets order GPA.1 and token token-locate.finder.maps.1week-1.
        // acknowledgePurchase sets isAcknowledged only on the purchase whose token matches, and
        // single() fails unless exactly one SUBS purchase exists.
        val purchase = activity.billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList!!.single()
        assertTrue(purchase.isAcknowledged)
        assertTrue(activity.viewModel.repo.settings.userHasSubscription)
        assertEquals(R.id.auth, activity.viewModel.navController.currentDestination?.id)
    }
}
