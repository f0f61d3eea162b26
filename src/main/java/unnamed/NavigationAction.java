/*
 * A Callback that routes a menu choice to a settings section, with the target fixed at
 * construction by an int mode.
 */
package unnamed;

import kotlin.Unit;

public final class NavigationAction implements Callback {
    /**
     * Only 0 and 1 are matched explicitly; any other value, negatives included, selects the
     * delete-account section.
     */
    public final int mode;
    public final MutableValue showMenu;
    public final MutableValue section;

    public NavigationAction(MutableValue showMenu, MutableValue section, int mode) {
        this.mode = mode;
        this.showMenu = showMenu;
        this.section = section;
    }

    // Closes the menu and opens the settings section picked by the mode.
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every branch clears the menu flag before writing the section, then returns Unit.
        switch (mode) {
            case 0:
                States.setFlag(showMenu, false);
                section.setValue(SettingsSection.CHANGE_PASSWORD);
                return unit;
            case 1:
                States.setFlag(showMenu, false);
                section.setValue(SettingsSection.SUBSCRIPTION);
                return unit;
            default:
                States.setFlag(showMenu, false);
                section.setValue(SettingsSection.DELETE_ACCOUNT);
                return unit;
        }
    }
}
