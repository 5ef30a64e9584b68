/*
 * Supplies the fragments of a pager of layout pages. It builds each page through that page class's
 * newInstance factory and reports the page count from a shared static field.
 */
package com.dalvaria.cute.girl.photo.collage.collage.maker;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class MainPagerAdapter extends FragmentPagerAdapter{
    
    /**
     * Public and static, so every adapter instance shares it; positions past 6 have no case in
     * getItem.
     */
    public static int pageCount = 7;
    
    private Context context;
    
    public MainPagerAdapter( Context context, FragmentManager fragmentManager ) {
        super( fragmentManager );
        this.context = context;
    }

    @Override
    public Fragment getItem( int position ){
       
    	  // Fallback for positions without a case: an empty plain Fragment is returned instead of
    	  // null.
    	  Fragment fragment = new Fragment();
    	  
        // Position 0 maps to LayoutOneGridFragment, 1 to LayoutTwoFragment, 2 to
        // LayoutThreeFragment, and so on up to 6 for LayoutSevenGridFragment.
        switch( position ){
        case 0:
            fragment = LayoutOneGridFragment.newInstance();
            break;
        case 1:
            fragment = LayoutTwoFragment.newInstance();
            break;
        case 2:
            fragment = LayoutThreeFragment.newInstance();
            break;
        case 3:
            fragment = LayoutFourGridFragment.newInstance();
            break;
        case 4:
            fragment = LayoutFiveGridFragment.newInstance();
            break;
		case 5:
			fragment = LayoutSixGridFragment.newInstance();
			break;
		case 6:
			fragment = LayoutSevenGridFragment.newInstance();
			break;
        }       
        return fragment;
    }

    @Override 
    public int getCount(){
        return pageCount;
    }
}
