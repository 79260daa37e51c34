/*
 * Declares trip storage: insert, update and delete a trip, load the latest, fetch a trip with its
 * receipts or photos by id, list trips with photos, and delete all.
 */
package gov.welsarix.cbp.pspd.gem.data.dao;

import gov.welsarix.cbp.pspd.gem.data.entity.Trip;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithPhotos;
import gov.welsarix.cbp.pspd.gem.data.relation.TripWithReceipts;

import java.util.List;

public interface TripDao {
    void insertTrip(Trip trip);

    void updateTrip(Trip trip);

    Trip loadLatestTrip();

    void deleteTrip(Trip trip);

    List<TripWithReceipts> getTripWithReceiptsWithId(long id);

    List<TripWithPhotos> getTripWithPhotosWithId(long id);

    List<TripWithPhotos> getTripWithPhotos();

    void deleteAllTrips();
}
