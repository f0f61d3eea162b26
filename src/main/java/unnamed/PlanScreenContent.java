package unnamed;

import java.util.List;

/**
 * One composable lambda class with three bodies picked by kind: 0 draws the plan menu items, 1 the
 * anchored button with its dropdown, 2 the plan screen column. Fields are loosely typed so each
 * constructor can store a different owner and extra.
 */
public final class PlanScreenContent implements xg0 {
    public final int kind;
    public final az scope;
    public final Object owner;
    public final u81 toggle;
    public final h42 state;
    public final Object extra;

    /**
     * Builds kind 0. The owner is the session, and state and extra are the two states captured by
     * the option actions.
     */
    public PlanScreenContent(az scope, AuthSessionManager session, u81 toggle, u81 state, u81 extra) {
        kind = 0;
        this.scope = scope;
        this.owner = session;
        this.toggle = toggle;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public final Object e(Object receiver, Object composerObj, Object flags) {
        // kind selects which of the three composable bodies this lambda renders
        int variant = this.kind;
        df3 empty = hv.a;
        h42 stateRef = this.state;
        lh2 unit = lh2.a;
        Object extraRef = this.extra;
        Object ownerRef = this.owner;
        switch (variant) {
            case 0: {
                AuthSessionManager session = (AuthSessionManager) ownerRef;
                u81 firstState = (u81) stateRef;
                u81 secondState = (u81) extraRef;
                ds menuScope = (ds) receiver;
                oh0 composer = (oh0) composerObj;
                int intValue = (Integer) flags;
                menuScope.getClass();
                // The body runs only when the change flags call for it. Otherwise R skips the
                // group and the earlier output stays.
                if (composer.O(intValue & 1, (intValue & 17) != 16)) {
                    du label = j02.c(1159640141, new g2(this.toggle, 4), composer);
                    // Each action is stored in its slot on the first pass and read back
                    // afterwards, so one lambda instance survives recomposition. The empty marker
                    // means the slot is not yet filled.
                    Object firstAction = composer.L();
                    if (firstAction == empty) {
                        firstAction = new a2(19);
                        composer.g0(firstAction);
                    }
                    j8.b(label, (hg0) firstAction, null, null, false, null, null, composer, 196662, 476);
                    Object secondAction = composer.L();
                    if (secondAction == empty) {
                        secondAction = new a2(19);
                        composer.g0(secondAction);
                    }
                    hg0 callback = (hg0) secondAction;
                    j8.b(or2.b, callback, null, null, false, null, null, composer, 196662, 476);
                    ts2.a(null, 0.0f, 0L, composer, 0);
                    Object firstOption = composer.L();
                    if (firstOption == empty) {
                        // The three option actions differ only in the last argument (0, 1, 2) and
                        // capture the same two states. Nothing they capture is checked for change,
                        // so they are never rebuilt.
                        firstOption = new h31(firstState, secondState, 0);
                        composer.g0(firstOption);
                    }
                    hg0 callback2 = (hg0) firstOption;
                    j8.b(or2.c, callback2, null, or2.d, false, null, null, composer, 3126, 500);
                    Object secondOption = composer.L();
                    if (secondOption == empty) {
                        secondOption = new h31(firstState, secondState, 1);
                        composer.g0(secondOption);
                    }
                    hg0 callback3 = (hg0) secondOption;
                    j8.b(or2.e, callback3, null, or2.f, false, null, null, composer, 3126, 500);
                    Object thirdOption = composer.L();
                    if (thirdOption == empty) {
                        thirdOption = new h31(firstState, secondState, 2);
                        composer.g0(thirdOption);
                    }
                    hg0 callback4 = (hg0) thirdOption;
                    j8.b(or2.g, callback4, null, or2.h, false, null, null, composer, 3126, 500);
                    ts2.a(null, 0.0f, 0L, composer, 0);
                    az scopeRef = this.scope;
                    // This action is rebuilt when scope or session changes, since it captures
                    // both. The non-short-circuit | makes both h checks always run.
                    boolean changed = composer.h(scopeRef) | composer.h(session);
                    Object sessionAction = composer.L();
                    if (changed || sessionAction == empty) {
                        sessionAction = new rh(scopeRef, firstState, session, 5);
                        composer.g0(sessionAction);
                    }
                    j8.b(or2.i, (hg0) sessionAction, null, or2.j, false, null, null, composer, 3078, 500);
                    return unit;
                }
                composer.R();
                return unit;
            }
            case 1: {
                AuthSessionManager session = (AuthSessionManager) ownerRef;
                u81 firstState = (u81) stateRef;
                u81 secondState = (u81) extraRef;
                ut1 boxScope = (ut1) receiver;
                oh0 composer = (oh0) composerObj;
                int intValue = (Integer) flags;
                boxScope.getClass();
                if (composer.O(intValue & 1, (intValue & 17) != 16)) {
                    // Layout node setup: when composer.S is set the node is created through
                    // factory, otherwise the existing node is reused. The s73 calls then write the
                    // policy, locals, hash and modifier onto it.
                    i41 measurePolicy = cl.d(pb0.f, false);
                    int hash = Long.hashCode(composer.T);
                    hi1 locals = composer.l();
                    g61 modifier = xz.e(composer, d61.a);
                    bv.c.getClass();
                    vv factory = av.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.j0();
                    }
                    s73.f(av.f, composer, measurePolicy);
                    s73.f(av.e, composer, locals);
                    Integer valueOf = Integer.valueOf(hash);
                    s73.f(av.g, composer, valueOf);
                    s73.e(composer, av.h);
                    s73.f(av.d, composer, modifier);
                    Object openAction = composer.L();
                    u81 expanded = this.toggle;
                    if (openAction == empty) {
                        // The open and dismiss actions capture the same expanded state and are
                        // cached once each.
                        openAction = new b2(expanded, 14);
                        composer.g0(openAction);
                    }
                    q73.b((hg0) openAction, null, false, null, null, or2.a, composer, 1572870, 62);
                    boolean booleanValue = (Boolean) expanded.getValue();
                    Object dismissAction = composer.L();
                    if (dismissAction == empty) {
                        dismissAction = new b2(expanded, 15);
                        composer.g0(dismissAction);
                    }
                    // The dropdown shows while expanded is true. Its content is a kind-0 instance
                    // that gets this instance's state as its toggle and the expanded toggle as its
                    // state. So the menu actions there act on the expanded state.
                    j8.a(booleanValue, (hg0) dismissAction, null, 0L, null, null, null, 0L, 0.0f, j02.c(-923960195, new PlanScreenContent(this.scope, session, firstState, expanded, secondState), composer), composer, 48);
                    // p(true) closes the node opened by Z above.
                    composer.p(true);
                    return unit;
                }
                composer.R();
                return unit;
            }
            default: {
                EntitlementsStore store = (EntitlementsStore) ownerRef;
                va target = (va) extraRef;
                ag1 contentPadding = (ag1) receiver;
                oh0 composer = (oh0) composerObj;
                int intValue = (Integer) flags;
                hj alignment = pb0.r;
                contentPadding.getClass();
                // If the caller left the padding bits unset, they are derived here: 4 when
                // contentPadding changed, 2 when it did not.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(contentPadding) ? 4 : 2;
                }
                // Mask 19 covers the force bit and the padding bits, so 18 means an unchanged
                // padding with no forced run.
                if (composer.O(intValue & 1, (intValue & 19) != 18)) {
                    u81 toggle = this.toggle;
                    // While toggle is true, only the store's content is shown inside the padded
                    // column. The rest of the screen is left out.
                    if ((Boolean) toggle.getValue()) {
                        composer.W(-1354518211);
                        g61 padded = a93.g(b22.b, contentPadding);
                        cs column = as.a(md1.c, alignment, composer, 0);
                        int hash = Long.hashCode(composer.T);
                        hi1 locals = composer.l();
                        g61 modifier = xz.e(composer, padded);
                        bv.c.getClass();
                        vv factory = av.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        s73.f(av.f, composer, column);
                        s73.f(av.e, composer, locals);
                        Integer valueOf = Integer.valueOf(hash);
                        s73.f(av.g, composer, valueOf);
                        s73.e(composer, av.h);
                        s73.f(av.d, composer, modifier);
                        List list = EntitlementsStore.h;
                        c93.d(store, null, composer, 8, 2);
                        composer.p(true);
                        composer.p(false);
                    } else {
                        composer.W(-1358621340);
                        composer.p(false);
                        g61 padded = a93.h(ea3.c(a93.g(b22.b, contentPadding), ea3.b(composer)), 16.0f);
                        cs column = as.a(new cf(14.0f, new z(1)), alignment, composer, 6);
                        int hash = Long.hashCode(composer.T);
                        hi1 locals = composer.l();
                        g61 modifier = xz.e(composer, padded);
                        bv.c.getClass();
                        vv factory = av.b;
                        composer.Z();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.j0();
                        }
                        s73.f(av.f, composer, column);
                        s73.f(av.e, composer, locals);
                        Integer valueOf = Integer.valueOf(hash);
                        s73.f(av.g, composer, valueOf);
                        s73.e(composer, av.h);
                        s73.f(av.d, composer, modifier);
                        qc2 titleStyle = pb3.b(composer).n;
                        tb2.b("Stan", null, pb3.a(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 131066);
                        hr2.a(null, null, j02.c(2089364914, new l82(10, store), composer), composer, 384, 3);
                        h42 uiState = this.state;
                        fa0 plan = ((wl1) uiState.getValue()).a;
                        // When l is set, only a management note or the store's "none" content is
                        // shown, never the plan card.
                        if (((wl1) uiState.getValue()).l) {
                            composer.W(1140529758);
                            planNotes: {
                                String planType;
                                // Notes appear only for a non-null plan that is neither an office
                                // plan nor in the office-inactive state. Otherwise an empty group
                                // keeps every W matched by a p.
                                if (plan != null && !hr0.a(planType = plan.b, "office_plan") && !hr0.a(plan.c, "OFFICE_INACTIVE")) {
                                    composer.W(1140705187);
                                    if (hr0.a(planType, "iap")) {
                                        vl1 purchase = plan.d;
                                        // The Google Play management note is shown for in-app
                                        // purchases whose store is not "apple". A null purchase
                                        // counts as not "apple", so the note still shows. The
                                        // break skips the "none" check.
                                        if (!hr0.a(purchase != null ? purchase.f : null, "apple")) {
                                            composer.W(1140806464);
                                            qc2 noteStyle = pb3.b(composer).l;
                                            tb2.b("Subskrypcj\u0105 kupion\u0105 w Google Play zarz\u0105dzasz w aplikacji Sklep Google Play → Płatności i subskrypcje → Subskrypcje.", null, pb3.a(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 6, 0, 131066);
                                            composer.p(false);
                                            break planNotes;
                                        }
                                    }
                                    // For plan type "none", the store draws its own content
                                    // through c93.f instead of a note.
                                    if (hr0.a(planType, "none")) {
                                        composer.W(1699379085);
                                        List list = EntitlementsStore.h;
                                        c93.f(store, composer, 8);
                                    } else {
                                        composer.W(1135837102);
                                    }
                                    composer.p(false);
                                } else {
                                    composer.W(1135837102);
                                }
                            }
                            composer.p(false);
                            composer.p(false);
                        } else {
                            String planType;
                            // When l is false, the plan card is shown under the same office
                            // checks. The Google Play cancel note follows unless the plan type is
                            // "grant".
                            if (plan != null && !hr0.a(planType = plan.b, "office_plan") && !hr0.a(plan.c, "OFFICE_INACTIVE")) {
                                composer.W(1141327946);
                                hr2.a(null, new cg1(0.0f, 0.0f, 0.0f, 0.0f), j02.c(-2066956746, new h2(plan, target, this.scope, store, toggle, uiState), composer), composer, 432, 1);
                                if (!hr0.a(planType, "grant")) {
                                    composer.W(1142342731);
                                    qc2 noteStyle = pb3.b(composer).l;
                                    tb2.b("Subskrypcję anulujesz w Google Play → Płatności i subskrypcje → Subskrypcje; dostęp trwa do końca opłaconego okresu, potem odnowienie nie następuje.", null, pb3.a(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 6, 0, 131066);
                                } else {
                                    composer.W(1135837102);
                                }
                                composer.p(false);
                            } else {
                                composer.W(1135837102);
                            }
                            composer.p(false);
                        }
                        String planType;
                        // The two info lines are hidden only when l is set and the plan type is
                        // "none", the case c93.f covered above. Once the type is "none", the
                        // office_plan check always passes.
                        if (((wl1) uiState.getValue()).l && plan != null && hr0.a(planType = plan.b, "none") && !hr0.a(planType, "office_plan") && !hr0.a(plan.c, "OFFICE_INACTIVE")) {
                            composer.W(1135837102);
                        } else {
                            composer.W(1142943511);
                            String firstInfo = ((wl1) uiState.getValue()).i;
                            // Each info string is shown only when non-null. The W key differs per
                            // branch, so composition can tell which branch ran.
                            if (firstInfo == null) {
                                composer.W(1142966233);
                            } else {
                                composer.W(1142966234);
                                hr2.a(null, null, j02.c(216435466, new qt(firstInfo, 3), composer), composer, 384, 3);
                            }
                            composer.p(false);
                            String secondInfo = ((wl1) uiState.getValue()).j;
                            if (secondInfo == null) {
                                composer.W(1143106446);
                            } else {
                                composer.W(1143106447);
                                hr2.a(null, null, j02.c(1599353537, new qt(secondInfo, 4), composer), composer, 384, 3);
                            }
                            composer.p(false);
                        }
                        composer.p(false);
                        hr2.a(null, new cg1(0.0f, 0.0f, 0.0f, 0.0f), j02.c(204749161, new l82(9, target), composer), composer, 432, 1);
                        // The longer version text is used only when l is set.
                        String versionText = ((wl1) uiState.getValue()).l ? "Wersja 1.0.0 (4) · ze strony app-vendor.example" : "Wersja 1.0.0 (4)";
                        qc2 versionStyle = pb3.b(composer).l;
                        tb2.b(versionText, null, pb3.a(composer).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, versionStyle, composer, 0, 0, 131066);
                        composer.p(true);
                    }
                    return unit;
                }
                composer.R();
                return unit;
            }
        }
    }

    /**
     * Builds kind 1. The toggle is the expanded state that drives the dropdown.
     */
    public PlanScreenContent(u81 toggle, az scope, AuthSessionManager session, u81 state, u81 extra) {
        kind = 1;
        this.toggle = toggle;
        this.scope = scope;
        this.owner = session;
        this.state = state;
        this.extra = extra;
    }

    /**
     * Builds kind 2. The store is the owner and the va target goes in extra.
     */
    public PlanScreenContent(u81 toggle, EntitlementsStore store, u81 state, va target, az scope) {
        kind = 2;
        this.toggle = toggle;
        this.owner = store;
        this.state = state;
        this.extra = target;
        this.scope = scope;
    }
}
