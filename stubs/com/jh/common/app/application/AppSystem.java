// Stand-in for the maker's framework class AppSystem: the app's context and its settings in assets.
package com.jh.common.app.application;

import android.content.Context;
import android.util.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

public class AppSystem {
    private static final AppSystem instance = new AppSystem();
    private Context context;

    public static AppSystem getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public String getAppId() {
        return readXMLFromAssets("appId.xml", "appId");
    }

    /**
     * The text of the item with the given name in an assets file of the form
     * {@code <config><item name="key">value</item></config>}; null when there is none.
     */
    public String readXMLFromAssets(String fileName, String key) {
        try (InputStream in = context.getAssets().open(fileName)) {
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                if (key.equals(item.getAttribute("name"))) {
                    return item.getTextContent().trim();
                }
            }
        } catch (Exception e) {
            Log.e("AppSystem", "cannot read " + fileName, e);
        }
        return null;
    }
}
