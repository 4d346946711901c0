/*
 * Stores objects under string keys in one private preferences file by Java-serializing them and
 * Base64-encoding the bytes, and reverses both steps on read. put uses the library's global
 * context, while get takes one from the caller.
 */
package com.selvivel.rxretrofit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.selvivel.rxretrofit.base.BaseRxHttpApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Description 把可序列化的对象以 Base64 文本存入 SharedPreferences，重启后仍可取回
 */
public class SPUtils {

    private static final String FILE_NAME = "rx_http_sp";

    public static void put(String key, Object value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The value and everything it refers to must be Serializable; otherwise writeObject
            // fails and the key is not written.
            out.writeObject(value);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot save " + key, e);
        }
        getSp(BaseRxHttpApplication.getContext()).edit()
                .putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                .apply();
    }

    /**
     * @return 存入的对象；没有或无法读出时为 null
     */
    public static Object get(Context context, String key) {
        String saved = getSp(context).getString(key, null);
        if (saved == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            // Corrupt Base64, a changed or missing class and stream errors all read as null, the
            // same as a key that was never stored.
            return null;
        }
    }

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
