/*
 * Each entry's moduPic gives the page type and its sonModule the modules of that page, as the
 * tests' answers show.
 */
package com.pelmedor.jc6native.domain;

import java.util.List;

/**
 * The module answer of the server: one entry per page layout.
 */
public class FmoduleInfo {
    private List<ModuleInfo> moduleInfo;

    public List<ModuleInfo> getModuleInfo() {
        return moduleInfo;
    }
}
