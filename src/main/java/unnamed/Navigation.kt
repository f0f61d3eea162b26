package unnamed

/** The settings sections that the account menu opens. */
enum class SettingsSection { CHANGE_PASSWORD, SUBSCRIPTION, DELETE_ACCOUNT }

/** What the root shows besides its screens; the screens hand it on. */
class Navigator {
    /** The open settings section, or null. */
    @JvmField val section = MutableValue<SettingsSection?>(null)
}
