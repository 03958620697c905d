/*
 * Turns an untyped map with an integer "type" and a "params" value into an e. Type 1 with numeric
 * params gives a_2 holding that int. Type 2 with a list gives c_2 holding the strings that
 * InfoEventCategory.a recognizes. Type 3 needs a map with a string "action" and gives b_2 with
 * that action and string-valued extras. Every other shape returns a plain new e().
 */
package com.startapp.sdk.f.a;

import com.startapp.sdk.adsbase.infoevents.InfoEventCategory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class f {

	public int a;
	public String b;

	public static e a(Object o) {
		Map<String, Object> map;
		Object type;
		Object params;
		if (o instanceof Map) {
			map = (Map<String, Object>) o;
			type = map.get("type");
			params = map.get("params");

			if (type instanceof Number) {
				// intValue truncates, so a type of 2.7 selects case 2; a non-numeric type skips
				// the switch entirely.
				switch (((Number) type).intValue()) {
				case 1:
				    if (params instanceof Number) {
                        return new a_2(((Number) params)
                                .intValue());
                    }
                    break;
				case 2:
				    if (params instanceof List) {
                        LinkedList<InfoEventCategory> infoList = new LinkedList<InfoEventCategory>();
                        for (Object p : (List<Object>) params) {
                            if (p instanceof String) {
                                InfoEventCategory cat = InfoEventCategory
                                        .a((String) p);
                                // Strings that InfoEventCategory.a maps to null are dropped, and
                                // items that are not strings are skipped.
                                if (cat != null) {
                                    infoList.add(cat);
                                }
                            }
                        }
                        // If nothing was recognized, even a non-empty list falls through to the
                        // default e.
                        if (infoList.size() > 0) {
                            return new c_2(infoList);
                        }
                    }
                    break;
				case 3:
                    if (params instanceof Map) {
                        Map<String, Object> pm = (Map<String, Object>) params;
                        Object action = pm.get("action");
                        if (action instanceof String) {
                            Object extras = pm.get("extras");
                            Map<String, String> extrasMap = new HashMap<String, String>();
                            if (extras instanceof Map) {
                                // Extras are optional. Entries with non-string keys are skipped,
                                // and each value is stringified, so a null value becomes the text
                                // "null".
                                for (Map.Entry<String, Object> entry : ((Map<String, Object>) extras)
                                        .entrySet()) {
                                    Object ee = entry.getKey();
                                    if (ee instanceof String) {
                                        extrasMap.put((String) ee,
                                                String.valueOf(entry.getValue()));
                                    }
                                }
                            }
                            return new b_2((String) action, extrasMap);
                        }
                    }
                    break;
				}
			}
		}
		// Reached for input that is not a map, for a non-numeric or unknown type, or for params of
		// the wrong shape.
		return new e();
	}

}
