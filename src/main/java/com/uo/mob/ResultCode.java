/*
 * Maps an integer code to a constant by ordinal, so the declaration order fixes the mapping.
 * Example: 1 gives RESULT_USER_CANCELED and 6 gives RESULT_ERROR, while -1 and 7 also fall back to
 * RESULT_ERROR.
 */
package com.uo.mob;

public enum ResultCode {
    RESULT_OK,
    RESULT_USER_CANCELED,
    RESULT_SERVICE_UNAVAILABLE,
    RESULT_BILLING_UNAVAILABLE,
    RESULT_ITEM_UNAVAILABLE,
    RESULT_DEVELOPER_ERROR,
    RESULT_ERROR;

    // Codes outside the known range map to RESULT_ERROR
    public static ResultCode fromCode(int code) {
        ResultCode[] codes = values();
        return code >= 0 && code < codes.length ? codes[code] : RESULT_ERROR;
    }
}
