// Stand-in for the aigestudio DatePicker (not served by any registry here): only what DatePickerView calls.
package cn.aigestudio.datepicker.bizs.themes;

public class DPTManager {

    private static final DPTManager instance = new DPTManager();
    private DPTheme theme;

    public static DPTManager getInstance() {
        return instance;
    }

    public void initCalendar(DPTheme theme) {
        this.theme = theme;
    }

    public DPTheme getTheme() {
        return theme;
    }
}
