package unnamed;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

public final class ViewPagerSavedStateCreator implements ParcelCreatorCallbacks {
	
  @Override
  public Object createFromParcel(Parcel source, ClassLoader classLoader) {
      return createSavedState(source, classLoader);
  }

  @Override
  public Object[] newArray(int size) {
      return createSavedStateArray(size);
  }

	/**
	 * Delegates to the ViewPager.SavedState constructor so the class loader reaches the nested
	 * saved state when it is read back.
	 */
	public ViewPager.SavedState createSavedState(Parcel source, ClassLoader classLoader) {
		return new ViewPager.SavedState(source, classLoader);

	}

	/**
	 * Returns an array of nulls of the requested size, which the parcel framework fills.
	 */
	public ViewPager.SavedState[] createSavedStateArray(int size) {
		return new ViewPager.SavedState[size];

	}
	
	}
