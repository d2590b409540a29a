/*
 * Holds a module's fields as parsed from JSON, with setters only for the fields local code
 * changes: type, noShow and the children.
 */
package com.pelmedor.jc6native.domain;

import android.text.TextUtils;

import java.util.List;

/**
 * A JC6 module. The layouts of the server answer, the modules of a page and their children all
 * take this form. Two modules are the same module when their ids are equal.
 */
public class ModuleInfo {
    private String id;
    private String name;
    /**
     * Comma-separated; the third field is the layout type.
     */
    private String moduPic;
    private int type;
    /**
     * Set on children to hide them; ViewDataCache.getModule drops them, while the saved JSON keeps
     * them.
     */
    private boolean noShow;
    private List<ModuleInfo> sonModule;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModuPic() {
        return moduPic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isNoShow() {
        return noShow;
    }

    public void setNoShow(boolean noShow) {
        this.noShow = noShow;
    }

    public List<ModuleInfo> getSonModule() {
        return sonModule;
    }

    public void setSonModule(List<ModuleInfo> sonModule) {
        this.sonModule = sonModule;
    }

    /**
     * True when a field that the page shows differs from the other module's.
     */
    public boolean isChange(ModuleInfo other) {
        // Compares only name and moduPic; type, noShow and children are ignored, so two modules
        // with the same id but different names count as changed. other must not be null.
        return !TextUtils.equals(name, other.name) || !TextUtils.equals(moduPic, other.moduPic);
    }

    @Override
    public boolean equals(Object o) {
        // Only ids count, so list lookups such as contains or indexOf match modules by id. Two
        // modules without ids are equal, since TextUtils.equals treats two nulls as equal.
        return o instanceof ModuleInfo && TextUtils.equals(id, ((ModuleInfo) o).id);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, consistent with equals; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }
}
