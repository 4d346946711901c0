/*
 * Builds, once per instance, a script that defines one JavaScript function per bridged method
 * name, then executes the calls those functions send back. The constructor picks the methods and
 * bakes their names into the script. call parses a request and looks for an overload with the same
 * name and one more parameter than there are arguments. It converts each argument with convert and
 * invokes the first overload whose arguments all fit. answer wraps every outcome, failures
 * included, in the JSON reply the script expects.
 */
package com.zenmetro.tzg.merchant.webview;

import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * JS 调用 Java 的桥：注入的脚本为 injectedCls 中每个 public static (WebView, ...) 方法在
 * window.&lt;injectedName&gt; 上生成同名函数，调用时通过 prompt(message) 把请求交给
 * {@link InjectedChromeClient#onJsPrompt}，再由 {@link #call(WebView, String)} 反射执行。
 * <p>
 * prompt 的 message（JSON 字符串，types 与 args 一一对应，取值 string / number / boolean / object / null）：
 * <pre>{"method":"scanCodeSendGoods","types":["object"],"args":[{"barcode":"123"}]}</pre>
 * 无参数时：{"method":"logout","types":[],"args":[]}
 * <p>
 * prompt 的返回值（JSON 字符串）：成功 {"code":200,"result":返回值，void 为 null}；
 * 失败 {"code":500,"result":"错误信息"}（方法不存在、参数不匹配、方法抛出异常），页面端会抛出 Error。
 */
public class JsCallJava {
    private static final Object MISMATCH = new Object();
    private final List<Method> mMethods = new ArrayList<>();
    private final String mPreloadInterfaceJS;

    public JsCallJava(String injectedName, Class injectedCls) {
        // Overloads share one name, so the set gives each name a single JavaScript function, kept
        // in discovery order.
        Set<String> names = new LinkedHashSet<>();
        for (Method m : injectedCls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            // Only public static methods, inherited ones included, whose first parameter is
            // WebView are bridged; no other method can be reached from the page.
            if (Modifier.isStatic(m.getModifiers()) && p.length > 0 && p[0] == WebView.class) {
                mMethods.add(m);
                names.add(m.getName());
            }
        }
        // The generated helper records each argument's typeof, marking null and undefined as
        // 'null', and sends undefined as null. It throws an Error in the page for any reply whose
        // code is not 200, or for no reply at all.
        StringBuilder sb = new StringBuilder("javascript:(function(){")
                .append("var c=function(m,a){var t=[],v=[];for(var i=0;i<a.length;i++){var x=a[i];")
                .append("t.push(x===null||x===undefined?'null':typeof x);v.push(x===undefined?null:x);}")
                .append("var r=JSON.parse(prompt(JSON.stringify({method:m,types:t,args:v})));")
                .append("if(!r||r.code!==200){var e=r?r.result:'no answer';console.error('")
                .append(injectedName).append(".'+m+': '+e);throw new Error(e);}return r.result;};")
                .append("window[").append(JSONObject.quote(injectedName)).append("]={");
        // sep puts commas between entries, so names a and b give {a:…,b:…}.
        String sep = "";
        for (String name : names) {
            sb.append(sep).append(name).append(":function(){return c('").append(name).append("',arguments);}");
            sep = ",";
        }
        mPreloadInterfaceJS = sb.append("};})()").toString();
    }

    public String getPreloadInterfaceJS() {
        return mPreloadInterfaceJS;
    }

    public String call(WebView webView, String jsonStr) {
        String name = null;
        try {
            JSONObject req = new JSONObject(jsonStr);
            name = req.getString("method");
            JSONArray types = req.optJSONArray("types");
            JSONArray args = req.optJSONArray("args");
            // A missing args array counts as zero arguments, so only an overload taking just the
            // WebView fits.
            int n = args == null ? 0 : args.length();
            boolean found = false;
            for (Method m : mMethods) {
                Class<?>[] p = m.getParameterTypes();
                if (!m.getName().equals(name)) {
                    continue;
                }
                // found records that the name exists, so the reply can tell a wrong name from
                // wrong arguments.
                found = true;
                // The WebView takes the first slot, so a call with two arguments needs a method
                // with three parameters.
                if (p.length != n + 1) {
                    continue;
                }
                Object[] values = new Object[n + 1];
                values[0] = webView;
                boolean fit = true;
                for (int i = 0; i < n && fit; i++) {
                    values[i + 1] = convert(p[i + 1], types == null ? null : types.optString(i, null), args.opt(i));
                    // Conversion stops at the first argument that does not fit, and the next
                    // overload is tried.
                    fit = values[i + 1] != MISMATCH;
                }
                if (fit) {
                    // Static methods take a null receiver. A void method returns null, which
                    // answer turns into a JSON null.
                    return answer(200, m.invoke(null, values));
                }
            }
            return answer(500, (found ? "arguments do not match: " : "method not found: ") + name);
        } catch (InvocationTargetException e) {
            // Exceptions thrown by the bridged method arrive wrapped, and the cause is reported.
            // Parse errors, a missing "method" key and access errors fall to the next catch, where
            // name may still be null.
            return answer(500, "method " + name + " threw: " + e.getCause());
        } catch (Exception e) {
            return answer(500, "call " + name + " failed: " + e);
        }
    }

    // JS 参数转为 Java 参数类型，不匹配返回 MISMATCH；type 为 null 时只看值本身
    private static Object convert(Class<?> c, String type, Object v) {
        if (v == null || v == JSONObject.NULL || "null".equals(type)) {
            // Null reaches a reference parameter as null but cannot fill a primitive one.
            return c.isPrimitive() ? MISMATCH : null;
        }
        if (is(type, "string") && v instanceof String && c == String.class) {
            return v;
        }
        if (is(type, "boolean") && v instanceof Boolean && (c == boolean.class || c == Boolean.class)) {
            return v;
        }
        // A JavaScript array also has typeof "object" but arrives as a JSONArray, so it matches no
        // parameter.
        if (is(type, "object") && v instanceof JSONObject && c == JSONObject.class) {
            return v;
        }
        if (is(type, "number") && v instanceof Number) {
            Number num = (Number) v;
            if (c == int.class || c == Integer.class) {
                // Whole numbers only: 3 gives 3, while 3.5 fails because its int part 3 differs
                // from 3.5. A value outside the int range fails the same way, because narrowing
                // changes it.
                return num.doubleValue() == num.intValue() ? (Object) num.intValue() : MISMATCH;
            }
            if (c == long.class || c == Long.class) {
                return num.doubleValue() == num.longValue() ? (Object) num.longValue() : MISMATCH;
            }
            if (c == double.class || c == Double.class) {
                // Any number fits a double parameter, whole or not.
                return num.doubleValue();
            }
        }
        return MISMATCH;
    }

    private static boolean is(String type, String expected) {
        // Without a types entry any type matches, so only the value's class and the parameter type
        // decide.
        return type == null || type.equals(expected);
    }

    private static String answer(int code, Object result) {
        try {
            // JSONObject.NULL keeps the "result" key present, since putting a plain null would
            // drop the key.
            return new JSONObject().put("code", code).put("result", result == null ? JSONObject.NULL : result).toString();
        } catch (JSONException e) {
            // Reached when the result cannot be stored, such as a double that is NaN or infinite.
            // The reply is then built by hand, with the message quoted.
            return "{\"code\":500,\"result\":" + JSONObject.quote("bad result: " + e.getMessage()) + "}";
        }
    }
}
