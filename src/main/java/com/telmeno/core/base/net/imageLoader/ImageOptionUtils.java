package com.telmeno.core.base.net.imageLoader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.telmeno.core.base.common.BaseConstants;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import unnamed.StringDecoder;

public class ImageOptionUtils {

    private static final DisplayImageOptions DEFAULT_OPTION =new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions getDefaultOption() {
        return DEFAULT_OPTION;
    }

    public static void initImageLoaderConfig(Context context)
    {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .diskCache(new UnlimitedDiskCache(new File(BaseConstants.Path.IMAGE_CACHE_PATH),null, new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String s) {
                        if (s == null||TextUtils.isEmpty(s)) {
                            return StringDecoder.decode("");
                        }

                        Uri uri = Uri.parse(s);
                        String uriName = uri.getLastPathSegment();
                        if (uriName != null) {
                            String extensionName = FileUtil.getExtensionName(uriName);
                            if (extensionName != null && !extensionName.equals(uriName)) {
                                return super.generate(s) +StringDecoder.decode("") + uriName;
                            }
                        }
                        return super.generate(s) +StringDecoder.decode("");
                    }
                })).imageDownloader(new BaseImageDownloader(context){
                    @Override
                    protected InputStream getStreamFromFile(String s, Object o) throws IOException {
                        try {
                            return super.getStreamFromFile(s, o);
                        } catch (IOException e) {
                            return null;
                        }
                    }
                })
                .build();

        ImageLoader.getInstance().init(config);
        FileUtil.hideMedia(BaseConstants.Path.IMAGE_CACHE_PATH);
    }
}
