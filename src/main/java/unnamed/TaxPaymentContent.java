package unnamed;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Composable content of a tax payment card: variant 0 draws the card body,
 * any other variant draws the amount, due date and period rows.
 */
public final class TaxPaymentContent implements xg0 {
    public final int variant;
    public final TaxPaymentItem taxPaymentItem;

    /**
     * Any variant other than 0 takes the default branch, so only 0 and "not 0" are distinct.
     */
    public TaxPaymentContent(TaxPaymentItem taxPaymentItem, int i) {
        this.variant = i;
        this.taxPaymentItem = taxPaymentItem;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                ds scope = (ds) obj;
                oh0 composer = (oh0) obj2;
                int changed = (Integer) obj3;
                scope.getClass();
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear: changed 16 gives false, while 17 or 0 give true.
                if (composer.O(changed & 1, (changed & 17) != 16)) {
                    ze alignment = md1.a;
                    tt1 rowPolicy = st1.a(alignment, pb0.o, composer, 48);
                    int i = Long.hashCode(composer.T);
                    hi1 localMap = composer.l();
                    g61 modifier = xz.e(composer, d61.a);
                    bv.c.getClass();
                    vv factory = av.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.j0();
                    }
                    s73.f(av.f, composer, rowPolicy);
                    s73.f(av.e, composer, localMap);
                    js compositeKeySetter = av.g;
                    s73.f(compositeKeySetter, composer, Integer.valueOf(i));
                    s73.e(composer, av.h);
                    s73.f(av.d, composer, modifier);
                    TaxPaymentItem taxPaymentItem = this.taxPaymentItem;
                    String str = taxPaymentItem.type;
                    TaxType.Companion.getClass();
                    // Locale.ROOT keeps the match independent of the device locale; a Turkish
                    // default locale would lower-case "PIT" to a dotless "pıt" and miss the case.
                    String lowerCase = str != null ? str.toLowerCase(Locale.ROOT) : null;
                    // A null type, or one outside zus/pit/vat/cit, shows the INFO badge.
                    TaxType taxType = TaxType.INFO;
                    if (lowerCase != null) {
                        switch (lowerCase) {
                            case "zus":
                                taxType = TaxType.ZUS;
                                break;
                            case "pit":
                                taxType = TaxType.PIT;
                                break;
                            case "vat":
                                taxType = TaxType.VAT;
                                break;
                            case "cit":
                                taxType = TaxType.CIT;
                                break;
                        }
                    }
                    TaxTypeBadgeKt.TaxTypeBadge(taxType, composer, 0);
                    vq2.a(composer, b22.j(12.0f));
                    cf arrangement = new cf(6.0f, new z(1));
                    gw0 weightModifier = new gw0(1.0f, true);
                    cs columnPolicy = as.a(arrangement, pb0.r, composer, 6);
                    int i2 = Long.hashCode(composer.T);
                    hi1 localMap2 = composer.l();
                    g61 modifier2 = xz.e(composer, weightModifier);
                    composer.Z();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.j0();
                    }
                    s73.f(av.f, composer, columnPolicy);
                    s73.f(av.e, composer, localMap2);
                    u32.t(i2, composer, compositeKeySetter, composer, av.h);
                    s73.f(av.d, composer, modifier2);
                    tb2.b(taxPaymentItem.title, null, 0L, 0L, wf0.j, 0L, null, null, 0L, 0, false, 0, 0, ((gg2) composer.j(ig2.a)).k, composer, 1572864, 0, 131006);
                    String str2 = taxPaymentItem.subtitle;
                    // An empty subtitle is treated like a missing one and draws nothing.
                    String str3 = (str2 == null || str2.length() <= 0) ? null : str2;
                    if (str3 != null) {
                        // Both arms call W with keys one apart, and both reach the p(false) below,
                        // so the calls stay paired whichever arm runs.
                        composer.W(-1526621805);
                        tb2.b(str3, null, ((rr) composer.j(tr.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((gg2) composer.j(ig2.a)).k, composer, 0, 0, 131066);
                    } else {
                        composer.W(-1526621806);
                    }
                    composer.p(false);
                    // A nested variant 1 instance of this class for the same item supplies the
                    // amount, due date and period rows.
                    t73.a(null, new cf(16.0f, new z(1)), new cf(4.0f, new z(1)), null, 0, 0, j02.c(-1959714091, new TaxPaymentContent(taxPaymentItem, 1), composer), composer, 1573296);
                    String str4 = taxPaymentItem.dateTime;
                    if (str4 != null) {
                        composer.W(-1525070317);
                        tb2.b(DateFormats.formatDateTime(str4), null, mr.b(0.7f, ((rr) composer.j(tr.a)).s), 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((gg2) composer.j(ig2.a)).o, composer, 0, 0, 131066);
                    } else {
                        composer.W(-1525070318);
                    }
                    composer.p(false);
                    // These two p(true) calls pair with the two Z() sequences opened above: the
                    // column first, then the outer row.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.R();
                }
                return lh2.a;
            default:
                wd0 flowScope = (wd0) obj;
                oh0 composer2 = (oh0) obj2;
                int changed2 = (Integer) obj3;
                flowScope.getClass();
                if (composer2.O(changed2 & 1, (changed2 & 17) != 16)) {
                    TaxPaymentItem taxPaymentItem2 = this.taxPaymentItem;
                    String strFormatPrice = DateFormats.formatPrice(taxPaymentItem2.amount);
                    // A null from formatPrice drops the amount row entirely, while W and p(false)
                    // still run as a pair.
                    if (strFormatPrice == null) {
                        composer2.W(-351973691);
                        composer2.p(false);
                    } else {
                        composer2.W(-351973690);
                        vb annotatedBuilder = new vb();
                        StringBuilder sb = annotatedBuilder.f;
                        sb.append("Kwota: ");
                        // The formatted amount is appended under its own span style
                        p32 amountStyle = new p32(0L, 0L, wf0.k, null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
                        // The range starts at the current length, which is 7 after "Kwota: ", so
                        // only the price text that follows gets the amount style.
                        ub styleRange = new ub(amountStyle, sb.length(), 0, 12);
                        ArrayList styleStack = annotatedBuilder.g;
                        styleStack.add(styleRange);
                        // The same range object goes into both lists; styleIndex is taken from
                        // styleStack only.
                        annotatedBuilder.h.add(styleRange);
                        int styleIndex = styleStack.size() - 1;
                        // The finally block makes b(styleIndex) run even if append throws, so the
                        // pushed style never stays open.
                        try {
                            sb.append(strFormatPrice);
                        } finally {
                            annotatedBuilder.b(styleIndex);
                        }
                        tb2.c(annotatedBuilder.c(), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, ((gg2) composer2.j(ig2.a)).l, composer2, 0);
                        composer2.p(false);
                    }
                    String str5 = taxPaymentItem2.dueDate;
                    // An empty due date is handled like null, and no row or icon is drawn.
                    String dueDate = (str5 == null || str5.length() <= 0) ? null : str5;
                    if (dueDate == null) {
                        composer2.W(-351517898);
                    } else {
                        composer2.W(-351517897);
                        ze alignment2 = md1.a;
                        tt1 rowPolicy2 = st1.a(alignment2, pb0.p, composer2, 48);
                        int i3 = Long.hashCode(composer2.T);
                        hi1 localMap3 = composer2.l();
                        g61 modifier3 = xz.e(composer2, d61.a);
                        bv.c.getClass();
                        vv factory2 = av.b;
                        composer2.Z();
                        if (composer2.S) {
                            composer2.k(factory2);
                        } else {
                            composer2.j0();
                        }
                        s73.f(av.f, composer2, rowPolicy2);
                        s73.f(av.e, composer2, localMap3);
                        s73.f(av.g, composer2, Integer.valueOf(i3));
                        s73.e(composer2, av.h);
                        s73.f(av.d, composer2, modifier3);
                        // Lazily built and cached "Outlined.Schedule" icon
                        cn0 scheduleIcon = ye3.a;
                        // The icon is built only on the first draw that reaches this point; later
                        // draws reuse the value kept in ye3.a.
                        if (scheduleIcon == null) {
                            bn0 iconBuilder = new bn0("Outlined.Schedule", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                            int defaultFillType = ti2.a;
                            l32 fill = new l32(mr.b);
                            bk0 path = new bk0(1);
                            path.i(11.99f, 2.0f);
                            path.c(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                            path.l(4.47f, 10.0f, 9.99f, 10.0f);
                            path.c(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f);
                            path.k(17.52f, 2.0f, 11.99f, 2.0f);
                            path.b();
                            path.i(12.0f, 20.0f);
                            path.d(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
                            path.l(3.58f, -8.0f, 8.0f, -8.0f);
                            path.l(8.0f, 3.58f, 8.0f, 8.0f);
                            path.l(-3.58f, 8.0f, -8.0f, 8.0f);
                            path.b();
                            path.i(12.5f, 7.0f);
                            path.g(11.0f, 7.0f);
                            path.o(6.0f);
                            path.h(5.25f, 3.15f);
                            path.h(0.75f, -1.23f);
                            path.h(-4.5f, -2.67f);
                            path.b();
                            bn0.a(iconBuilder, path.a, fill);
                            scheduleIcon = iconBuilder.b();
                            ye3.a = scheduleIcon;
                        }
                        ym0.a(scheduleIcon, null, b22.f(d61.a, 14.0f), ((rr) composer2.j(tr.a)).a, composer2, 432, 0);
                        vq2.a(composer2, b22.j(4.0f));
                        tb2.b("Termin: ".concat(DateFormats.toDottedDate(dueDate)), null, ((rr) composer2.j(tr.a)).a, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((gg2) composer2.j(ig2.a)).l, composer2, 0, 0, 131066);
                        // This p(true) pairs with the Z() at the start of this row, and it runs
                        // only when the row was opened.
                        composer2.p(true);
                    }
                    // This p(false) pairs with whichever W call ran for the due date, so it sits
                    // outside the else branch.
                    composer2.p(false);
                    String str6 = taxPaymentItem2.period;
                    // An empty period is handled like null and produces no "Okres: " line.
                    String period = (str6 == null || str6.length() <= 0) ? null : str6;
                    if (period == null) {
                        composer2.W(-350966842);
                    } else {
                        composer2.W(-350966841);
                        tb2.b("Okres: ".concat(period), null, ((rr) composer2.j(tr.a)).s, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, ((gg2) composer2.j(ig2.a)).l, composer2, 0, 0, 131066);
                    }
                    composer2.p(false);
                } else {
                    composer2.R();
                }
                return lh2.a;
        }
    }
}
