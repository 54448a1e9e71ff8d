/*
 * Loads the bundled JSON once, on the first getInstance, into three tables: global settings,
 * source configs keyed by name or source type, and positions keyed by id. Each source is parsed
 * into the Sigmob, GDT or base config class depending on its fields. Each position's items get the
 * position id copied into them. The getters then read these tables without reloading the file.
 */
package com.telmeno.core.adcore.ad.loader.config;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.gdtcore.GDTSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.telmeno.core.sigmobcore.SigmobSource;

import unnamed.AdSourceConfig;

/**
 * 广告配置中心：读取随应用发布的配置文件（res/raw 中的 JSON），
 * 回答广告位配置、广告源配置与全局配置。
 */
public final class AdConfigCenter {

    private static volatile AdConfigCenter instance;

    private final Map<String, PositionConfigBean> positions = new HashMap<>();
    private final Map<String, AdSourceConfig> sources = new HashMap<>();
    private GlobalConfigBean globalConfig;

    private AdConfigCenter() {
    }

    public static AdConfigCenter getInstance() {
        if (instance == null) {
            synchronized (AdConfigCenter.class) {
                if (instance == null) {
                    // The center is filled before it is published, so other threads never see a
                    // half-loaded center. If load throws, instance stays null and the next call
                    // tries again.
                    AdConfigCenter center = new AdConfigCenter();
                    center.load(AdCoreContext.getApplication());
                    instance = center;
                }
            }
        }
        return instance;
    }

    private void load(Context context) {
        JSONObject root;
        try (InputStream in = context.getResources().openRawResource(R.raw.ad_position_config)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies the resource in 4 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            root = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            // I/O errors become an unchecked exception, which getInstance passes to its caller.
            throw new IllegalStateException("ad config file unreadable", e);
        }
        // A missing "global" object leaves globalConfig null, and the helpers below treat that as
        // their defaults.
        globalConfig = root.getObject("global", GlobalConfigBean.class);
        JSONArray sourceArray = root.getJSONArray("sources");
        if (sourceArray != null) {
            for (int i = 0; i < sourceArray.size(); i++) {
                // 源类型是隐藏字符串，几个广告网络可能相同：条目可另给一个名字，广告位条目按它找源
                JSONObject entry = sourceArray.getJSONObject(i);
                boolean gdt = GDTSource.SOURCE_TYPE.equals(entry.getString("sourceType"));
                // The Sigmob key is checked first, so an entry that has it becomes a SigmobSource
                // even if its type is GDT's.
                AdSourceConfig source = entry.toJavaObject(entry.containsKey("sigmobAppKey") ? SigmobSource.class
                        : gdt ? GDTSource.class : AdSourceConfig.class);
                String name = entry.getString("name");
                // A later entry with the same key replaces an earlier one.
                sources.put(name != null ? name : source.getSourceType(), source);
            }
        }
        JSONArray positionArray = root.getJSONArray("positions");
        if (positionArray != null) {
            for (PositionConfigBean position : positionArray.toJavaList(PositionConfigBean.class)) {
                List<PositionConfigBean.PositionConfigItem> items = position.getAdConfig();
                if (items != null) {
                    for (PositionConfigBean.PositionConfigItem item : items) {
                        // Items are stored with their parent's id, so a loader built from an item
                        // knows its position.
                        item.setPositionId(position.getPositionId());
                    }
                }
                // When position ids repeat, the last one is kept.
                positions.put(position.getPositionId(), position);
            }
        }
    }

    public PositionConfigBean getPositionConfig(String positionId) {
        return positions.get(positionId);
    }

    public Map<String, AdSourceConfig> getSourceConfigs() {
        // Returns the live map; AdSourceConfigCache copies it before handing it out.
        return sources;
    }

    public GlobalConfigBean getGlobalConfig() {
        return globalConfig;
    }

    /** 统计上报里带的替换 id。 */
    public String getReplaceId() {
        return globalConfig != null ? globalConfig.replaceId : null;
    }

    public static boolean isOpenShareEnabled() {
        GlobalConfigBean config = getInstance().getGlobalConfig();
        return config != null && config.openShareEnabled;
    }

    public static Double getOpenShareRate() {
        GlobalConfigBean config = getInstance().getGlobalConfig();
        // Null when there is no global config.
        return config != null ? config.openShareRate : null;
    }
}
