package unnamed;

import com.airbnb.lottie.model.KeyPathElement;

/** A content that a key path can reach and that takes value callbacks. */
interface ContentOwner extends KeyPathElement, Content {
}
