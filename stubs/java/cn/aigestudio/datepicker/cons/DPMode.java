// Stand-in for the aigestudio DatePicker (not served by any registry here): only what DatePickerView calls.
package cn.aigestudio.datepicker.cons;

public enum DPMode {
    SINGLE, NONE
}
