package com.priravel.gpsareacalculator;

import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Stack;

/**
 *
 * when undo is clicked the marker state at the stack top is popped and applied.
 * arrayPoints -> positions of markers that are not deleted, used for drawing lines on map
 * arrayMarkers -> contains one instance of MyMarker for each marker ID
 * stackForUndo -> contains markers history
 *
 */

public class MapmarkerOp {

    private ArrayList<LatLng> arrayPoints = new ArrayList<LatLng>();
    private ArrayList<MyMarker> arrayMarkers = new ArrayList<>();
    private Stack<MyMarker> stackForUndo = new Stack<MyMarker>();

    public MapmarkerOp(){
    }

    /**
     * The point is appended instead of rebuilding the list, so arrayPoints keeps the order in
     * which markers were placed.
     */
    public  ArrayList<LatLng> addMarkerPosition(Marker mMarker) {
        arrayPoints.add(mMarker.getPosition());  // arralist is for drawing line on map
        MyMarker mm = getMyMarkerInstance(mMarker.getId(),mMarker.getPosition(), Constants.FOR_ADD,mMarker);
        arrayMarkers.add(mm);// arraylist contains only one instance of each marker id
        stackForUndo.push(mm);//stack is for undo operation and contains all states of mm
        printStack(stackForUndo);
        printArrayMarkers(arrayMarkers);
        return arrayPoints;
    }

    public  ArrayList<LatLng> updateMarkerPosition(Marker mMarker) {
        // The snapshot holds the new position. Undo restores the nearest earlier snapshot with
        // this id that is still on the stack.
        MyMarker m = getMyMarkerInstance(mMarker.getId(),mMarker.getPosition(),Constants.FOR_UPDATE,mMarker);
        stackForUndo.push(m);
        for (int i = 0; i < arrayMarkers.size(); i++) {
            if (arrayMarkers.get(i).getId().equals(mMarker.getId())) {
                arrayMarkers.get(i).getMarker().setPosition(mMarker.getPosition());
                break;
            }
        }
        printStack(stackForUndo);
        printArrayMarkers(arrayMarkers);
        buildArrayPoints();
        return arrayPoints;
    }

    public ArrayList<LatLng> deleteMarker(Marker mMarker){

        // An id not in arrayMarkers changes nothing and pushes no state.
        for (int i = 0; i < arrayMarkers.size(); i++) {
            if (arrayMarkers.get(i).getId().equals(mMarker.getId())){
                MyMarker m = getMyMarkerInstance(mMarker.getId(),mMarker.getPosition(), Constants.FOR_DELETE,mMarker);
                stackForUndo.push(m);
                // The entry stays in arrayMarkers, flagged as deleted, so undo can find it by id,
                // and buildArrayPoints skips it.
                arrayMarkers.get(i).setDeleted(true);
                mMarker.setVisible(false);
                break;
            }
            printStack(stackForUndo);
            printArrayMarkers(arrayMarkers);
        }

        buildArrayPoints();
        return arrayPoints;
    }

    /** If stack has any state then we will pop the state and make arrayList's marker to that state
     * otherwise no operation will be performed
     * */
    public ArrayList<LatLng> undo(GoogleMap mGoogleMap){
        // With no history, the current points are returned unchanged.
        if (stackForUndo.isEmpty()) {
            return arrayPoints;
        }
        MyMarker mm = stackForUndo.pop();
        // Undoing an add hides and flags the marker instead of removing it, so the list keeps one
        // entry per id.
        if (mm.getOperation()==Constants.FOR_ADD){
            for (int i = 0; i < arrayMarkers.size(); i++) {
                if (arrayMarkers.get(i).getId().equals(mm.getId())) {
                    arrayMarkers.get(i).getMarker().setVisible(false);
                    arrayMarkers.get(i).setDeleted(true);
                    break;
                }
            }
        }else if (mm.getOperation()==Constants.FOR_DELETE){
            for (int i = 0; i < arrayMarkers.size(); i++) {
                if (arrayMarkers.get(i).getId().equals(mm.getId())) {
                    mm.getMarker().setVisible(true);
                    mm.setDeleted(false);
                    mm.getMarker().setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
                    // The entry is replaced with the popped snapshot, which restores visibility
                    // and the default icon.
                    arrayMarkers.set(i,mm);
                    }
            }
        }else if (mm.getOperation()==Constants.FOR_UPDATE){
            // restore the most recent earlier state of the same marker
            for (int i = stackForUndo.size()-1; i >= 0 ; i--) {
                if (stackForUndo.get(i).getId().equals(mm.getId())) {
                    mm = stackForUndo.get(i);
                    break;
                }
            }
            boolean isContains = false;
            for (int i = 0; i < arrayMarkers.size(); i++) {
                if (arrayMarkers.get(i).getId().equals(mm.getId())) {
                    isContains = true;
                    arrayMarkers.get(i).getMarker().setPosition(mm.getLatLng());
                    break;
                }
            }
            if (!isContains){
                arrayMarkers.add(stackForUndo.peek());
            }
        }
        printStack(stackForUndo);
        printArrayMarkers(arrayMarkers);
        buildArrayPoints();
        return arrayPoints;
    }

    /** Clearing all List */
    public void clear(){
        arrayPoints.clear();
        arrayMarkers.clear();
        stackForUndo.clear();
    }

    /** This method will be calls in deleteMarker(), updateMarkerPosition(), undo(). */
    private void buildArrayPoints(){
        // Points are read from the live Marker positions, not from the stored LatLng snapshots.
        // Deleted entries are left out.
        arrayPoints.clear();
        for (int i = 0; i < arrayMarkers.size(); i++) {
            if (!(arrayMarkers.get(i).isDeleted()))
                arrayPoints.add(arrayMarkers.get(i).getMarker().getPosition());
        }
    }

    private MyMarker getMyMarkerInstance(String id,LatLng latLng,int operation,Marker marker){
        MyMarker mm = new MyMarker();
        mm.setId(id);
        mm.setLatLng(latLng);
        mm.setOperation(operation);
        mm.setMarker(marker);
        return mm;
    }

    // For debugging purpose
    private void printArrayMarkers(ArrayList<MyMarker> alm){
        Log.d("S","---------------------------------ArrayMarkers states-----------------------------------");
        for (int i = 0; i < alm.size(); i++) {
            Log.d("S","ArrayMarkers"+i+" ID "+alm.get(i).getId()+" - "+alm.get(i).getMarker().getPosition());
        }
        Log.d("S","--------------------------------------------------------------------");
    }

    // For debugging purpose
    private void printStack(Stack<MyMarker> m){
        Log.d("S","-----------------------------------Stack Trace---------------------------------");
        for (int i = m.size()-1; i >= 0; i--) {
            Log.d("S","Stack"+i+"  ID "+m.get(i).getId()+" - "+m.get(i).getLatLng()+"Operation :"+m.get(i).getOperation());
        }
        Log.d("S","--------------------------------------------------------------------");
    }

}
