package telmeno.dal;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * greenDAO converter that stores a List<String> as a JSON string, e.g. ["P0101", "P0300"] becomes
 * "["P0101","P0300"]".
 */
public class StringConverter implements PropertyConverter<List<String>, String> {
    private final Gson mGson;

    public StringConverter() {
        mGson = new Gson();
    }

    /**
     * 转换成字符串
     */
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        return mGson.toJson(entityProperty);
    }

    /**
     * 字符串转成实体
     */
    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return mGson.fromJson(databaseValue, listType);
    }
}
