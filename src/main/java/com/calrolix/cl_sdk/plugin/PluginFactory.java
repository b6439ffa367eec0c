/*
 * Reads key-value settings from a properties asset of the host app into one shared map, and serves
 * them as SDK parameters and as plugin class names. loadPluginInfo must run before getSDKParams,
 * getSupportedPlugins or initPlugin, since all three read that map; before it, or when the asset
 * can't be read, they see an empty map. A key made of the CL_PLUGIN_ prefix and a type number
 * names the class to build for that type. getMetaData stands apart and reads the manifest's
 * application meta-data instead.
 */
package com.calrolix.cl_sdk.plugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.calrolix.cl_sdk.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 插件工厂：读取游戏assets下的cl_config.properties，提供SDK参数和插件
 */
public class PluginFactory {
    private static final String CONFIG_FILE = "cl_config.properties";
    private static final String PLUGIN_KEY = "CL_PLUGIN_";
    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static PluginFactory instance;
    private Map<String, String> configs = new HashMap<>();

    private PluginFactory() {

    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            instance = new PluginFactory();
        }
        return instance;
    }

    /**
     * 加载配置文件，文件不存在时参数为空
     */
    public void loadPluginInfo(Context context) {
        // Cleared first so that a reload keeps no key the asset no longer has; if opening fails,
        // the map stays empty.
        configs.clear();
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_FILE);
            // Read through a UTF-8 Reader because Properties.load on a raw stream decodes as
            // ISO-8859-1, which would garble Chinese values.
            properties.load(new InputStreamReader(in, "UTF-8"));
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String key : properties.stringPropertyNames()) {
            configs.put(key, properties.getProperty(key));
        }
    }

    public SDKParams getSDKParams(Context context) {
        return new SDKParams(configs);
    }

    /**
     * application的meta-data，没有时返回空Bundle
     */
    public Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no entries, so callers get an empty Bundle
            // instead of null.
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    /**
     * 配置的插件类名（CL_PLUGIN_类型）
     */
    public List<String> getSupportedPlugins() {
        List<String> plugins = new ArrayList<>();
        for (String key : configs.keySet()) {
            // Values come back in HashMap order, not sorted by type number.
            if (key.startsWith(PLUGIN_KEY)) {
                plugins.add(configs.get(key));
            }
        }
        return plugins;
    }

    /**
     * 实例化该类型的插件，没有配置或加载失败时返回null
     */
    public Object initPlugin(int type) {
        // Type 1 looks up the key CL_PLUGIN_1; a missing or empty entry gives null.
        String className = configs.get(PLUGIN_KEY + type);
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        try {
            // The class needs a public no-argument constructor; any failure to load or build it is
            // printed and gives null.
            return Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
