package com.telmeno.core.base.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import unnamed.OptionalValue;
import unnamed.ValueConsumer;

public class RequestUtil {

    private static JSONObject buildRequestParams(@Nullable ValueConsumer<JSONObject> builder) {
        JSONObject result = new JSONObject();
        if (builder == null) {
            return result;
        }

        try {
            builder.accept(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 请求数据封装，请求数据为 JSON
     *
     * @param requestMethod HTTP请求类型，GET，POST，PUT，DELETE 等
     * @param modelClass    响应模型类类型
     * @param modelBuilder  请求数据生成器，若无参数，传入 null，否则实现该方法为参数赋值
     * @param result        处理响应结果的方法体
     * @param <T>           响应模型类类型
     */
    public static <T extends BaseModel> void request(BaseNetController netController, Object tag, int requestMethod,
                                                     String path, final Class<T> modelClass,
                                                     @Nullable final ValueConsumer<JSONObject> modelBuilder,
                                                     @NonNull final ValueConsumer<OptionalValue<T>> result) {
        netController.requestBuilder().Url(netController.getUrl(path))
                .Json(buildRequestParams(modelBuilder))// 请求参数
                .Success(new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            T model = new GsonBuilder().create().fromJson(response.toString(), modelClass);
                            model.setSuccess(true);
                            result.accept(OptionalValue.of(model));
                        } catch (Exception e) {
                            e.printStackTrace();
                            result.accept(OptionalValue.empty());
                        }
                    }
                }).Fail(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof StarbabaServerError) {
                    StarbabaServerError e = (StarbabaServerError) error;
                    try {
                        T model = modelClass.newInstance();
                        model.setCode(e.getErrorCode());
                        model.setSuccess(false);
                        result.accept(OptionalValue.of(model));
                        return;
                    } catch (InstantiationException e1) {
                        e1.printStackTrace();
                    } catch (IllegalAccessException e1) {
                        e1.printStackTrace();
                    }
                }
                result.accept(OptionalValue.empty());

            }
        }).Method(requestMethod).build().request();

    }

    public static <T> void post(Object tag, String url,
                                final Class<T> modelClass,
                                final ValueConsumer<JSONObject> modelBuilder,
                                final ValueConsumer<OptionalValue<T>> result) {
    }
}
