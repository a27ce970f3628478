package app.theme;

import a2.a0_2;
import a2.k_2;
import a2.l_2;
import a2.p_2;
import a2.v_2;

import app.resources.FontIds;

/**
 * Three fonts built once at class load and shared by every caller.
 */
public abstract class ThemeFonts {
    private static final k_2 openSans = l_2.a(p_2.b(FontIds.opensans, a0_2.x.d(), v_2.b.b(), 0, 8, null));
    /**
     * The two Proxima Nova entries differ only in the a0_2.x value passed.
     */
    private static final k_2 proximaNovaPrimary = l_2.a(p_2.b(FontIds.proximanova, a0_2.x.g(), v_2.b.b(), 0, 8, null));
    private static final k_2 proximaNovaSecondary = l_2.a(p_2.b(FontIds.proximanova, a0_2.x.f(), v_2.b.b(), 0, 8, null));

    public static final k_2 getOpenSans() {
        return openSans;
    }

    public static final k_2 getProximaNovaPrimary() {
        return proximaNovaPrimary;
    }

    public static final k_2 getProximaNovaSecondary() {
        return proximaNovaSecondary;
    }
}
