/*
 * Fixed table of country names paired with phone calling codes, rebuilt on each call to all().
 * Lookup by code falls back to China.
 */
package io.egg.now.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Country {

    private String name;
    private String code;

    public Country(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public static Country china() {
        return new Country("中国", "86");
    }

    /**
     * Returns a new mutable list on each call, so a caller may change it without affecting later
     * calls. The insertion order decides which entry getByCode finds first.
     */
    public static List<Country> all() {
        List<Country> all = new ArrayList<>();
        all.add(china());
        all.add(new Country("中國香港", "852"));
        all.add(new Country("中國澳門", "853"));
        all.add(new Country("中國台灣", "886"));

        all.add(new Country("United States", "1"));
        all.add(new Country("Canada", "1"));
        all.add(new Country("United Kingdom", "44"));
        all.add(new Country("Australia", "61"));
        all.add(new Country("Japan", "81"));

        all.add(new Country("France", "33"));
        all.add(new Country("Germany", "49"));
        all.add(new Country("Italy", "39"));
        all.add(new Country("Netherlands", "31"));
        all.add(new Country("Norway", "47"));
        all.add(new Country("Spain", "34"));
        all.add(new Country("Sweden", "46"));
        all.add(new Country("Switzerland", "41"));
        return all;
    }

    /**
     * Scans the entries in list order, so a code shared by two entries resolves to the first one.
     * For example, "1" gives United States, not Canada. Empty, null and unknown codes all fall
     * back to china().
     */
    public static Country getByCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (Country c : all()) {
                if (c.getCode().equals(code))
                    return c;
            }
        }
        return china();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
