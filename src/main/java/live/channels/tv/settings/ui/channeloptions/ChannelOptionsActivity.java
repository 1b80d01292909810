/*
 * Shows the channel options for one channel: on first creation it places a
 * ChannelOptionsContainerFragment over the whole content area, and on recreation it leaves the
 * restored fragment alone. The channel id and ChannelGroupData arrive as a Parcelable Args extra
 * under the key "live.channels.tv.settings.Args". getArgs reads that extra from the intent once,
 * through a lazy delegate, and caches it. Args writes its two fields to a Parcel in a fixed order,
 * and ArgsCreator reads them back in the same order.
 */
package live.channels.tv.settings.ui.channeloptions;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.BaseActivity;
import unnamed.ChannelGroupData;
import unnamed.NullChecks;

/**
 * Hosts the channel options screens for one channel; the channel comes in as {@link Args}
 * in the starting intent.
 */
public final class ChannelOptionsActivity extends BaseActivity {
    /**
     * Holds one reflective reference, at index 0, to the "args" property with its getter
     * signature; the static block fills it once.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Lazy holder for the Args: the first getValue runs ArgsInitializer, and every later call
     * returns that same result, so a later change of the intent is not picked up. getIntent is
     * only set once the activity is attached, so this must not be read from the constructor.
     */
    public final Lazy argsDelegate;

    static {
        // Property metadata for the lazily read "args".
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl argsProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(ChannelOptionsActivity.class), "args",
                "getArgs()Llive/channels/tv/settings/ui/channeloptions/ChannelOptionsActivity$Args;");
        Reflection.property1(argsProperty);
        properties[0] = argsProperty;
        delegatedProperties = properties;
    }

    public ChannelOptionsActivity() {
        // Reads the arguments from the intent on first access.
        final class ArgsInitializer extends Lambda<Object> implements Function0<Object> {
            public ArgsInitializer() {
                // Arity 0: the initializer takes no arguments.
                super(0);
            }

            @Override
            public Object invoke() {
                // Yields null when the intent has no extra under this key, and getArgs then
                // returns null.
                return ChannelOptionsActivity.this.getIntent()
                        .getParcelableExtra("live.channels.tv.settings.Args");
            }
        }
        argsDelegate = LazyKt.lazy(new ArgsInitializer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A non-null state means the fragment manager restores the earlier container fragment
        // itself; adding one here as well would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            NullChecks.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            NullChecks.checkNotNullExpressionValue(transaction, "beginTransaction()");
            transaction.add(android.R.id.content, new ChannelOptionsContainerFragment(), null);
            transaction.commit();
        }
    }

    public static final class Args implements Parcelable {
        public static final Parcelable.Creator CREATOR = new ArgsCreator();
        public final long channelId;
        public final ChannelGroupData channelGroupData;

        public Args(long channelId, ChannelGroupData channelGroupData) {
            if (channelGroupData == null) {
                NullChecks.throwParameterIsNull("channelGroupData");
                throw null;
            }
            this.channelId = channelId;
            this.channelGroupData = channelGroupData;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            if (parcel == null) {
                NullChecks.throwParameterIsNull("parcel");
                throw null;
            }
            // The long goes first and the Parcelable second; createFromParcel reads them back in
            // exactly this order, so both must change together.
            parcel.writeLong(channelId);
            parcel.writeParcelable(channelGroupData, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof Args)) return false;
            Args args = (Args) other;
            if (channelId != args.channelId) return false;
            return Intrinsics.areEqual(channelGroupData, args.channelGroupData);
        }

        @Override
        public int hashCode() {
            // Combines both fields as 31 * hash(channelId) + hash(channelGroupData); for example,
            // channelId 5 and a group hash of 7 give 31 * 5 + 7 = 162.
            int result = Long.hashCode(channelId);
            result = 31 * result + (channelGroupData != null ? channelGroupData.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("Args(channelId=").append(channelId)
                    .append(", channelGroupData=").append(channelGroupData).append(")").toString();
        }

        public static final class ArgsCreator implements Parcelable.Creator {
            @Override
            public final Object createFromParcel(Parcel parcel) {
                if (parcel == null) {
                    NullChecks.throwParameterIsNull("in");
                    throw null;
                }
                // Reads with the Args class loader so the ChannelGroupData class can be resolved;
                // a null read makes the Args constructor throw.
                return new Args(parcel.readLong(),
                        (ChannelGroupData) parcel.readParcelable(Args.class.getClassLoader()));
            }

            @Override
            public final Object[] newArray(int size) {
                return new Args[size];
            }
        }
    }

    public final Args getArgs() {
        KProperty property = delegatedProperties[0];
        return (Args) argsDelegate.getValue();
    }
}
