/*
 * Starts the Facebook-side SDK and records events and purchases through its EventLogger.
 * initialize must run first, since it creates the logger that logPurchase and logEvent read. Each
 * recording step is wrapped so that a disabled CrashLogger skips it and any Throwable is logged
 * instead of escaping to the caller.
 */
package analytics.bridge

import android.content.Context
import android.util.Log
import app.anr.AnrWatcher

import androidx.core.os.bundleOf

import sdk.AutomaticLogger
import sdk.ContextProvider

import events.EventLogger
import events.EventRecorder

import java.math.BigDecimal
import java.util.Currency

import settings.DebugSettings

import guard.CrashLogger

import common.KeyValue

class FacebookAnalytic : FacebookTracker {

    /**
     * Set only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: EventLogger

    override fun initialize(context: Context) {
        ContextProvider.sdkInitialize(context)
        AnrWatcher.start()
        ContextProvider.instance
        AutomaticLogger.instance
        // When CrashLogger reports AutomaticLogger disabled, this foreground-state step is skipped
        // but initialization still finishes.
        if (!CrashLogger.isDisabled(AutomaticLogger::class.java)) {
            try {
                val instance = AutomaticLogger.instance
                val currentState = AutomaticLogger.state
                currentState.isForeground = true
                currentState.timestamp = System.currentTimeMillis()
                // The state is marked foreground with the current time, then saved only when
                // auto-logging is on; otherwise the logger is reset.
                if (AutomaticLogger.autoLogEnabled.get()) {
                    instance.save(currentState)
                } else {
                    instance.reset()
                }
            } catch (e: Throwable) {
                CrashLogger.logThrowable(AutomaticLogger::class.java, e)
            }
        }
        ContextProvider.initialized = true
        ContextProvider.initialized = true
        analytics = EventLogger(context)
    }

    override fun logPurchase(orderId: String) {
        val eventLogger: EventLogger = analytics
        // Every purchase carries this same amount and currency; only the order id parameter
        // varies.
        val value = BigDecimal(89.99)
        val currency = Currency.getInstance("USD")
        val parameters = bundleOf(KeyValue("fb_order_id", orderId))
        val eventRecorder: EventRecorder = eventLogger.logger
        if (!CrashLogger.isDisabled(eventRecorder)) {
            try {
                // The warning does not stop recording: the purchase is still recorded below even
                // when in-app auto-logging is on.
                if (DebugSettings.isInAppAutoLogEnabled()) {
                    Log.w(EventRecorder.TAG,
                        "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events")
                }
                eventRecorder.recordPurchase(value, currency, parameters, false)
            } catch (e: Throwable) {
                CrashLogger.logThrowable(eventRecorder, e)
            }
        }
    }

    override fun logEvent(eventName: String) {
        val eventLogger: EventLogger = analytics
        val eventRecorder: EventRecorder = eventLogger.logger
        // Same guard as logPurchase: skipped when disabled, and failures are passed to CrashLogger
        // rather than thrown.
        if (!CrashLogger.isDisabled(eventRecorder)) {
            try {
                eventRecorder.recordEvent(null, eventName)
            } catch (e: Throwable) {
                CrashLogger.logThrowable(eventRecorder, e)
            }
        }
    }
}
