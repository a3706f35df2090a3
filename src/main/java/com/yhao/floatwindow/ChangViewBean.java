package com.yhao.floatwindow;

/**
 * EventBus event asking the subscribers (MyApp, StartAutoUtil) to re-apply the size of the
 * floating window whose tag is viewName, e.g. "actionView" after the float-point size changed.
 */
public class ChangViewBean {
    private String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
