package com.drarobex.main.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

public abstract class Signature {

    static {
        System.loadLibrary(StringDecoder.decode("",""));
    }

    public static String sign(Map<String, ?> params) {

        List<String> items = new ArrayList<String>();

        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null && !"".equals(entry
                    .getValue().toString())) {
                items
                        .add(entry.getKey() + StringDecoder.decode("","") + entry.getValue() + StringDecoder.decode("",""));
            }
        }

        int size = items.size();
        String[] sortedItems = items.toArray(new String[size]);
        Arrays.sort(sortedItems, String.CASE_INSENSITIVE_ORDER);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < size; i++) {
            sb.append(sortedItems[i]);
        }

        String baseString = sb.toString();

        try {

            return Signature.createDrarobexSign(baseString.getBytes(StringDecoder.decode("","")));

        } catch (Exception e) {
            return null;
        }

    }

    public static void touch() {

    }


    public static native String createDrarobexSign(byte[] bytes);

    public static native String decrypt(byte[] bytes);

    public static native byte[] getDrarobexContent(String str);
}
