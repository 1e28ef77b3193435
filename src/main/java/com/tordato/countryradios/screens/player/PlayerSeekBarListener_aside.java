// Moved aside from PlayerSeekBarListener.java, unchanged, and left out of the build: its kind over
// androidx.preference's SeekBarPreference internals (library code that nothing in the app calls),
// the imports it needs, then its branch of onProgressChanged, onStartTrackingTouch and
// onStopTrackingTouch.
import android.widget.TextView;
import androidx.preference.SeekBarPreference;
            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) this.target;
                // Outside a user change, or while Q is set by tracking and V is false, only the
                // label updates. Otherwise the value is committed at once.
                if (!fromUser || (!seekBarPreference.V && seekBarPreference.Q)) {
                    // The label is offset by N. With N 5 and progress 3 it shows 8.
                    int labelValue = seekBarPreference.N + progress;
                    TextView textView = seekBarPreference.S;
                    if (textView != null) {
                        textView.setText(String.valueOf(labelValue));
                        return;
                    }
                    return;
                } else {
                    int newValue = seekBar.getProgress() + seekBarPreference.N;
                    if (newValue != seekBarPreference.M) {
                        seekBarPreference.C(newValue, false);
                    }
                    return;
                }
            default:
                ((SeekBarPreference) this.target).Q = true;
                return;
            default:
                SeekBarPreference seekBarPreference = (SeekBarPreference) target;
                seekBarPreference.Q = false;
                int progress = seekBar.getProgress();
                int min = seekBarPreference.N;
                // The value is committed on release only when progress plus N differs from M.
                if (progress + min != seekBarPreference.M) {
                    int newValue = seekBar.getProgress() + min;
                    if (newValue != seekBarPreference.M) {
                        seekBarPreference.C(newValue, false);
                    }
                }
                return;
