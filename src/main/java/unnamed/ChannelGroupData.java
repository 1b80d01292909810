/*
 * Value type naming a channel group within a playlist. Equality and hash use both ids, so it can
 * serve as a map key, and it travels in bundles as a Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChannelGroupData implements Parcelable {
    public final long playlistId;
    public final long groupId;

    public ChannelGroupData(long playlistId, long groupId) {
        this.playlistId = playlistId;
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ChannelGroupData)) {
            return false;
        }
        ChannelGroupData data = (ChannelGroupData) other;
        return playlistId == data.playlistId && groupId == data.groupId;
    }

    @Override
    public int hashCode() {
        // Both ids take part: playlist 1 with group 2 hashes to 31 * 1 + 2 = 33.
        return 31 * Long.hashCode(playlistId) + Long.hashCode(groupId);
    }

    @Override
    public String toString() {
        return "ChannelGroupData(playlistId=" + playlistId + ", groupId=" + groupId + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(playlistId);
        parcel.writeLong(groupId);
    }

    public static final Creator<ChannelGroupData> CREATOR = new Creator<ChannelGroupData>() {
        @Override
        public ChannelGroupData createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the first long read becomes playlistId,
            // matching the write order.
            return new ChannelGroupData(parcel.readLong(), parcel.readLong());
        }

        @Override
        public ChannelGroupData[] newArray(int size) {
            return new ChannelGroupData[size];
        }
    };
}
