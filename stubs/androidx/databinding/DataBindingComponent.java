package androidx.databinding;

/** Stand-in for the data binding runtime's binding component: the app hands none in. */
public interface DataBindingComponent {
}
