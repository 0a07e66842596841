/*
 * Pairs numeric response codes with Android string resource ids so that a code can be shown as a
 * localized message. The enum holds only data and has no lookup method, so callers must search
 * values() for a matching code.
 */
package com.dorritro.diag.topscan.module.diagnose.fca;

import com.dorritro.diag.topscan.R;

public enum FcaLoginNetBean {
    /**
     * Each constant's name repeats its number, and no two constants share a code, so a search by
     * code matches at most one.
     */
    code_102039(102039, R.string.fca_102039),
    code_102040(102040, R.string.fca_102040),
    code_102041(102041, R.string.fca_102041),
    code_102042(102042, R.string.fca_102042),
    code_102043(102043, R.string.fca_102043),
    code_102044(102044, R.string.fca_102044),
    code_102045(102045, R.string.fca_102045),
    code_102046(102046, R.string.fca_102046),
    code_102047(102047, R.string.fca_102047),
    code_102048(102048, R.string.fca_102048),
    code_102049(102049, R.string.fca_102049),
    code_102050(102050, R.string.fca_102050),
    code_102051(102051, R.string.fca_102051),
    code_102052(102052, R.string.fca_102052),
    code_102053(102053, R.string.fca_102053),
    code_102054(102054, R.string.fca_102054),
    code_102059(102059, R.string.fca_102059),
    code_102060(102060, R.string.fca_102060),
    /**
     * From here the messages come from the http_code_z string resources rather than the fca ones.
     */
    code_13122(13122, R.string.http_code_z13122),
    code_13136(13136, R.string.http_code_z13136),
    code_13137(13137, R.string.http_code_z13137),
    code_15100(15100, R.string.http_code_z15100),

    code_60106(60106, R.string.http_code_z60106),

    code_60556(60556, R.string.http_code_z60556),
    code_60557(60557, R.string.http_code_z60557),
    code_60561(60561, R.string.http_code_z60561),
    code_403042(403042, R.string.fca_403042);

    public int code;
    /**
     * Holds an R.string resource id, not the message itself; resolve it through a Context, for
     * example getString(text).
     */
    public int text;

    FcaLoginNetBean(int code, int text) {
        this.code = code;
        this.text = text;
    }

}
