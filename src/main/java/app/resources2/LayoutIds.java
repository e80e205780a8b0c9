/*
 * Holds layout ids for another group of screens in the same way, each field copying the R.layout
 * id of its name; it has no state or logic and can't be instantiated.
 */
package app.resources2;

import com.norvino.beneficiary.R;

/** The layouts the code names through app.resources2.LayoutIds: each one is R.layout of that name. */
public final class LayoutIds {
    public static final int activity_welcome_layout = R.layout.activity_welcome_layout;
    public static final int fragment_choose_language = R.layout.fragment_choose_language;
    public static final int fragment_onboarding_step = R.layout.fragment_onboarding_step;
    public static final int fragment_onboarding_tab_holder = R.layout.fragment_onboarding_tab_holder;
    public static final int fragment_splash = R.layout.fragment_splash;

    private LayoutIds() {
    }
}
