/*
 * Maps each Int event code to a tracker event name and a parameter value, and of looks an entry up
 * by its code.
 */
package analytics.events

/**
 * The events that screens log by an Int code, with the name and id each tracker gets. The first
 * commit holds no names for them: these plain names say what happened.
 */
enum class AnalyticsEvents(val code: Int, val eventName: String, val paramValue: String) {
    ONBOARDING_CLOSED_ORGANIC(5, "onboarding_closed_organic", "onboarding"),
    ONBOARDING_CLOSED_NOT_ORGANIC(6, "onboarding_closed_notorganic", "onboarding"),
    SUBSCRIPTION_SKIPPED(8, "subscription_skipped", "subscription"),
    SUBSCRIPTION_NOT_FETCHED(9, "subscription_not_fetched", "subscription");

    companion object {
        /**
         * first throws NoSuchElementException for a code that has no entry, such as 7, and returns
         * only the first match if two entries share a code.
         */
        fun of(code: Int) = entries.first { it.code == code }
    }
}
