package com.telmeno.core.base.utils.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telmeno.core.base.utils.FileUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringDecoder;

public class AndroidIdUtils {
	private static final String separator = StringDecoder.decode("");
    private static final String androidIdFileName = StringDecoder.decode("");
	private static volatile String cachedAndroidId = null;

	public static String getAndroidId(Context context,String spName){
		if( cachedAndroidId == null){
			synchronized (AndroidIdUtils.class){
				if( cachedAndroidId == null){
					String key  = spName + separator;
					//从文件里读取AndroidId
					String content = FileUtil.read(context,androidIdFileName);
					Pattern p = Pattern.compile(StringDecoder.decode("")+ key + StringDecoder.decode(""));
					Matcher m = p.matcher(content);
					if (m.find()) {
						String aid = m.group();
						if( !TextUtils.isEmpty(aid)){
							String [] split =  aid.replace("\n", "").split(separator);
							if(split!=null && split.length>=2 ){
								cachedAndroidId = split[1];
							}
						}
					}
					// 文件中没有的话 获取AndroidId存入文件并标记
					if( TextUtils.isEmpty(cachedAndroidId)){
						cachedAndroidId = Machine.getDeviceAndroidId(context);
						if(!TextUtils.isEmpty(cachedAndroidId)){
							FileUtil.writeAppend(context,androidIdFileName,spName + separator + cachedAndroidId,"\n");
						}
					}

				}
			}

		}
		return cachedAndroidId;
    }

	public static String getAndroidIdFromClip(Context context, String spName) {
		//从剪切板里读取AndroidId
		String androidId = "";
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));
		if (clipboard != null
				&& clipboard.hasPrimaryClip()){
			ClipData clipData = clipboard.getPrimaryClip();
			if (clipData != null && clipData.getItemCount() > 0) {
				ClipData.Item item = clipData.getItemAt(0);
				CharSequence cs = item.getText();
				//获取剪切板内容Key并判断匹配
				if (cs != null) {
					String [] split =  cs.toString().split(StringDecoder.decode(""));
					if (split != null && split.length == 2) {
						String key = split[0];
						if (!TextUtils.isEmpty(key) && key.equals(spName)){
							androidId = split[1];
						}
					}
				}
			}
		}
		return androidId;
	}

	public static String getAndroidIdFromProvider(Context context, String spName) {
		//从ContentProvider里读取AndroidId
		Cursor cursor = null;
		String androidId = "";
		try {
			ContentResolver contentResolver = context.getContentResolver();
			Uri uri = Uri.parse(StringDecoder.decode(""));
			Uri newUri = Uri.withAppendedPath(uri, "");
			cursor = contentResolver.query(newUri, null, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String entry = cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode("")));
				//获取内容Key并判断匹配
				String [] split =  entry.split(StringDecoder.decode(""));
				if (split != null && split.length == 2) {
					String key = split[0];
					if (!TextUtils.isEmpty(key) && key.equals(spName)){
						androidId = split[1];
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null){
				cursor.close();
			}
		}
		return androidId;
	}
}
