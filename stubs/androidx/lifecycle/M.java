// Obfuscated name the app's code uses for androidx.lifecycle's MutableLiveData.
package androidx.lifecycle;

public class M<T> extends MutableLiveData<T> {
}
