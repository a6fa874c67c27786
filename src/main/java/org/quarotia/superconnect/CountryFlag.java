/*
 * Maps a country code to a flag drawable id, falling back to R.drawable.unf for null or unlisted
 * codes. Codes must match exactly and case matters, so "us" gets the fallback.
 */
package org.quarotia.superconnect;

public class CountryFlag {
    public static int getCountryFlag(String cc) {
        // A switch on a null String throws NullPointerException, so null is handled before it.
        if (cc == null) {
            return R.drawable.unf;
        }

        switch (cc) {
            case "US":
                return R.drawable.us;
            case "UK":
                return R.drawable.uk;
            case "AU":
                return R.drawable.au;
            case "FR":
                return R.drawable.fr;
            case "GE":
                return R.drawable.ge;
            case "IN":
                return R.drawable.in;
            case "NL":
                return R.drawable.nl;
            case "SG":
                return R.drawable.sg;
            case "TU":
                return R.drawable.tu;
            case "KR":
                return R.drawable.kr;
            case "JP":
                return R.drawable.jp;
            case "DE":
                return R.drawable.de;
            case "RU":
                return R.drawable.ru;
            case "LUX":
                return R.drawable.lux;
            case "DK":
                return R.drawable.dk;
            case "ROU":
                return R.drawable.rou;
            case "BR":
                return R.drawable.br;
        }

        return R.drawable.unf;
    }
}
