/*
 * Turns a List<Integer> entity property into a JSON string column and back with Gson, for
 * greenDAO's @Convert.
 */
package telmeno.dal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class IntegerConverter implements PropertyConverter<List<Integer>, String> {
    private final Gson mGson;

    public IntegerConverter() {
        mGson = new Gson();
    }

    /**
     * 转换成字符串
     */
    @Override
    public String convertToDatabaseValue(List<Integer> entityProperty) {
        return mGson.toJson(entityProperty);
    }

    /**
     * 字符串转成实体
     */
    @Override
    public List<Integer> convertToEntityProperty(String databaseValue) {
        // TypeToken keeps the element type that erasure would drop, so Gson builds an
        // ArrayList<Integer> such as [1, 2, 3] from "[1,2,3]".
        Type listType = new TypeToken<ArrayList<Integer>>() {
        }.getType();
        return mGson.fromJson(databaseValue, listType);
    }
}
