package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

//解析uri 得到 对应的path 绝对路径

public class FilePathUtils {
    private static final String TAG = StringDecoder.decode("");
    public static String getPath(final Context context, final Uri uri) {
        int version = Build.VERSION.SDK_INT;
        //4.4以上的版本
        if(version >= Build.VERSION_CODES.KITKAT){
            return getPathKitKat(context, uri);
        }else{
            if(uri != null){
                String uri_string =uri.toString();
                String image_url = uri_string.substring(10,uri_string.length());
                if(image_url.startsWith(StringDecoder.decode(""))){
                    return null;
                }
            }
            String[] filePathColumn = { StringDecoder.decode("") };
            String imagePath = null;
            Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null,
                    null, null);
            if (cursor != null) {
                int idx = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && idx >= 0) {
                    imagePath = cursor.getString(idx);
                }
                cursor.close();
            }
            return imagePath;
        }
    }
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {
        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
    //判断文档的authority是否对应以数字id定位的文档
    public static boolean isContentIdDocument(Uri uri) {
        final String declaredAuthority = uri.getAuthority();
        return StringDecoder.decode("").equals(declaredAuthority);
    }
    public static Bitmap decodeSampledBitmap(String pathName, int dstWidth, int dstHeight) {
        try {
            File file = new File(pathName);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, opts);
            }
            //ture之后bitmap是个空的bitmap， false之后把真实的bitmap赋上值

            int sampleSize = 1;//缩放的比例
            while (opts.outWidth / sampleSize / 2 >= dstWidth && opts.outHeight / sampleSize / 2 >= dstHeight) {
                //不断的增加采样率 直到缩小到宽高小于这个值
                sampleSize *= 2;
            }

            opts = new BitmapFactory.Options();
            opts.inSampleSize = sampleSize;
            //创建出一个合适采样率的位图
            try (FileInputStream in = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(in, null, opts);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathKitKat(final Context context, final Uri uri){
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context,uri)) {

            if (isExternalStorageDocument(uri)) {
                //判断是不是外部的目录
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                if (StringDecoder.decode("").equalsIgnoreCase(type)) {
                    //外部存储目录就是 /storage/emulated/0  这个路径下边
                    return Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                }
            }else if(isContentIdDocument(uri)) {
                //文档id为数字，拼接到内容uri后查询
                final String id = DocumentsContract.getDocumentId(uri);
                final Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(id));

                return getDataColumn(context, contentUri, null, null);
            }else if (isMediaDocument(uri)) {
                //有些资源管理器查看图片是以媒体的形式
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                final Uri contentUri;
                if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (StringDecoder.decode("").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                final String selection = StringDecoder.decode("");

                final String[] selectionArgs = new String[] {split[1]};

                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            final String scheme = uri.getScheme();
            if (StringDecoder.decode("").equalsIgnoreCase(scheme)) {
                if (isLastSegmentPathUri(uri))
                    return uri.getLastPathSegment();

                return getDataColumn(context, uri, null, null);
            } else if (StringDecoder.decode("").equalsIgnoreCase(scheme)) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * @param uri The Uri to check.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        final String declaredAuthority = uri.getAuthority();
        return StringDecoder.decode("").equals(declaredAuthority);
    }
    /**
     *@description:该uri的最后一段路径即为文件路径
     */
    public static boolean isLastSegmentPathUri(Uri uri) {
        final String declaredAuthority = uri.getAuthority();
        return StringDecoder.decode("").equals(declaredAuthority);
    }

    //媒体按类型分类的一种标示
    public static boolean isMediaDocument(Uri uri) {
        final String declaredAuthority = uri.getAuthority();
        return StringDecoder.decode("").equals(declaredAuthority);
    }
}
